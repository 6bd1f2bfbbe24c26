package imaging;

/** A crop asked for by receiver; the cropped bitmap goes back to it. */
public class CropRequest {
    public final BitmapReceiver receiver;

    public CropRequest(BitmapReceiver receiver) {
        this.receiver = receiver;
    }
}
