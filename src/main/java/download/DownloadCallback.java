package download;

import java.util.ArrayList;

/** Progress and outcome of a file download. */
public interface DownloadCallback {

    /** Percent done, 0 to 100. */
    void updateProgress(int progress);

    void onError();

    /** The downloaded (unpacked) file paths. */
    void onDownloaded(ArrayList<?> files);
}
