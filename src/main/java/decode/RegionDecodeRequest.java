package decode;

/** A request to decode the rect region of an asset's bitmap for receiver. */
public class RegionDecodeRequest {
    public final Object asset;
    public final Object receiver;
    public final Object rect;

    public RegionDecodeRequest(Object asset, Object receiver, Object rect) {
        this.asset = asset;
        this.receiver = receiver;
        this.rect = rect;
    }
}
