package iconpack;

/** The tile heading a pack's options (first in the loaded list, attached to the first page). */
public class IconPackHeaderOption extends IconPackOption {
    public IconPackHeaderOption() {
        super(null, "");
    }

    @Override
    public String getTitle() {
        return "";
    }
}
