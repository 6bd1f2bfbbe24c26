/*
 * Runs DownloadTask against a local server and checks what it reports through its callback. run
 * hands the task one zip to fetch and unpack, starts it on the thread pool and idles the main
 * looper until a result or an error arrives. One test unpacks a served wallpaper zip and compares
 * the bytes. The other serves a zip whose entry points outside the target folder and expects the
 * task to fail without writing it.
 */
package downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import download.DownloadCallback;
import server.GuideConfigServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Records the callbacks: the last progress value, the error flag and the file list handed over
     * on success.
     */
    static final class Result implements DownloadCallback {
        ArrayList<?> files;
        boolean error;
        int progress;

        @Override
        public void updateProgress(int progress) {
            this.progress = progress;
        }

        @Override
        public void onError() {
            error = true;
        }

        @Override
        public void onDownloaded(ArrayList<?> files) {
            this.files = files;
        }
    }

    /**
     * Polls for at most 500 rounds of 10 ms, idling the main looper each round so callbacks posted
     * there can run. It returns the result even if neither files nor an error arrived, in which
     * case files is still null.
     */
    private static Result run(String url, File out) throws Exception {
        DownloadTask task = new DownloadTask(Collections.singletonList(
                new DownloadItem(url, out.getPath(), "w.zip", out.getPath())));
        Result result = new Result();
        task.listener = result;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        for (int i = 0; i < 500 && result.files == null && !result.error; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void downloadsAWallpaperZipAndUnpacksIt() throws Exception {
        // This path is relative, so the test must run from the folder that holds stubs.
        File shipped = new File("stubs/server/guide_wallpapers");
        try (GuideConfigServer server = new GuideConfigServer(shipped)) {
            File out = tmp.newFolder("wallpapers");
            Result result = run(server.host() + "wp/aurora.zip", out);
            assertFalse(result.error);
            // Progress ends at 100 once the whole file is read.
            assertEquals(100, result.progress);
            assertEquals(out.getAbsolutePath(), result.files.get(0));
            assertArrayEquals(Files.readAllBytes(new File(shipped, "aurora/wallpaper.png").toPath()),
                    Files.readAllBytes(new File(out, "aurora/wallpaper.png").toPath()));
            // The downloaded zip is removed once it has been unpacked.
            assertFalse(new File(out, "w.zip").exists());
        }
    }

    @Test
    public void aZipEntryOutsideTheFolderFailsTheDownload() throws Exception {
        File root = tmp.newFolder("served");
        File dir = new File(root, "evil");
        assertTrue(dir.mkdirs());
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "evil.zip")))) {
            // The entry name steps up one folder, so unpacked as given it would land next to the
            // output folder.
            zip.putNextEntry(new ZipEntry("../escaped.txt"));
            zip.write(1);
            zip.closeEntry();
        }
        try (GuideConfigServer server = new GuideConfigServer(root)) {
            File out = tmp.newFolder("out");
            Result result = run(server.host() + "wp/evil/evil.zip", out);
            assertTrue(result.error);
            // Nothing may have been written beside the output folder, even though the task failed.
            assertFalse(new File(out.getParentFile(), "escaped.txt").exists());
        }
    }
}
