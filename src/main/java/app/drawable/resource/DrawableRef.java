package app.drawable.resource;

/** A held drawable resource. */
public interface DrawableRef {
}
