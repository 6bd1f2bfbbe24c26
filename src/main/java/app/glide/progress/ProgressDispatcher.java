package app.glide.progress;

/**
 * The one listener every ProgressResponseBody reports to: hands the progress to the listener
 * registered for that URL, and drops the registration once the download is complete.
 */
public final class ProgressDispatcher {

    public void onProgress(String url, long bytesRead, long totalBytes) {
        OnProgressListener listener = (OnProgressListener) ProgressHolder.listeners.get(url);
        if (listener == null) {
            return;
        }
        // An unknown length (-1) or an empty body counts as not yet complete.
        int percentage = totalBytes > 0 ? (int) (bytesRead * 100L / totalBytes) : 0;
        boolean isComplete = percentage >= 100;
        listener.onProgress(isComplete, percentage, bytesRead, totalBytes);
        if (isComplete) {
            ProgressHolder.listeners.remove(url);
        }
    }
}
