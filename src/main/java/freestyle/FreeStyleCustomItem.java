package freestyle;

/** The free-style items of a user-made style; customData is what is saved as JSON. */
public class FreeStyleCustomItem extends FreeStyleAdapterItem {
    public Object customData;
}
