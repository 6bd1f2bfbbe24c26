package downloader;

/**
 * One file to fetch: url into outPath/outName; a zip is then unpacked into unzipPath (null: kept
 * as is).
 */
public final class DownloadItem {
    public final String url;
    public final String outPath;
    public final String outName;
    public final String unzipPath;

    public DownloadItem(String url, String outPath, String outName, String unzipPath) {
        this.url = url;
        this.outPath = outPath;
        this.outName = outName;
        this.unzipPath = unzipPath;
    }
}
