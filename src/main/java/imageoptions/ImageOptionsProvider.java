package imageoptions;

import com.bumptech.glide.request.RequestOptions;

/** The Glide options of the image selector's pictures: folder covers and grid thumbnails fill their cell. */
public final class ImageOptionsProvider {
    public static final RequestOptions folderCoverOptions = new RequestOptions().centerCrop();
    public static final RequestOptions thumbnailOptions = new RequestOptions().centerCrop();

    private ImageOptionsProvider() {
    }
}
