package iconpack;

/** Type of IconPackV2SectionController's tabAdapter field, which nothing sets or reads. */
public class IconPackTabAdapter {
}
