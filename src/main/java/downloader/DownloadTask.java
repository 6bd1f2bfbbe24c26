/*
 * doInBackground runs on a worker thread and fetches the items in list order. onProgressUpdate and
 * onPostExecute run on the main thread and forward to listener, which is read only there, so it
 * can be set after construction. A null result from doInBackground is how a failure reaches
 * onPostExecute and becomes onError.
 */
package downloader;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import download.DownloadCallback;

/**
 * Downloads its items one after the other, reporting the overall progress (0-100) to listener,
 * unpacks each zip that has an unzipPath (entries that would land outside it fail the download)
 * and deletes the zip. listener then gets the paths (the file, or the folder a zip was unpacked
 * into), or onError when any item failed.
 */
public class DownloadTask extends AsyncTask<Void, Integer, ArrayList<String>> {

    public final List<DownloadItem> items;
    public DownloadCallback listener;

    public DownloadTask(List<DownloadItem> items) {
        this.items = items;
    }

    @Override
    protected ArrayList<String> doInBackground(Void... voids) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (int i = 0; i < items.size(); i++) {
                DownloadItem item = items.get(i);
                File out = new File(item.outPath, item.outName);
                fetch(item.url, out, i);
                // An item is unpacked only when both hold: unzipPath is set and outName ends in
                // ".zip". Otherwise the downloaded file's own path is reported.
                if (item.unzipPath != null && item.outName.endsWith(".zip")) {
                    unzip(out, new File(item.unzipPath));
                    out.delete();
                    paths.add(new File(item.unzipPath).getAbsolutePath());
                } else {
                    paths.add(out.getAbsolutePath());
                }
            }
        } catch (IOException e) {
            // The first IOException stops the loop, so later items are not fetched. Earlier paths
            // are dropped, and the listener gets only onError.
            return null;
        }
        return paths;
    }

    private void fetch(String url, File out, int index) throws IOException {
        out.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 fails the item with an IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // This is -1 when the server sends no length. Progress is then not published for this
            // item.
            long length = connection.getContentLengthLong();
            try (InputStream in = new BufferedInputStream(connection.getInputStream());
                 OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                    done += n;
                    if (length > 0) {
                        // Each item takes an equal share of 0 to 100. For example, with 4 items,
                        // item index 1 half done gives (100 + 50) / 4 = 37.
                        publishProgress((int) ((index * 100 + done * 100 / length) / items.size()));
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        // The trailing separator stops a sibling such as "/data/outx" passing the prefix check for
        // "/data/out".
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                // Canonical paths resolve "..", so an entry such as "../evil" falls outside root
                // and fails the whole download.
                if (!file.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside " + dir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(file)) {
                    int n;
                    // ZipInputStream.read stops at the end of the current entry, so each file gets
                    // only its own bytes.
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.updateProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(ArrayList<String> paths) {
        if (listener == null) {
            return;
        }
        if (paths == null) {
            listener.onError();
        } else {
            // 100 is sent explicitly because items with an unknown length publish no progress.
            listener.updateProgress(100);
            listener.onDownloaded(paths);
        }
    }
}
