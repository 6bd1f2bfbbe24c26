package app.glide.progress;

/**
 * Told how far the download of one URL has got; put in ProgressHolder.listeners under that URL.
 */
public interface OnProgressListener {
    void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
