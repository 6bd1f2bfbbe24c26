package imaging;

/** The options an image encoder is handed with each resource; the encoders here read none of them. */
public class DrawableFactory {
}
