/*
 * Builds zip archives in a temporary folder and unpacks them with
 * LauncherUtils.Companion.unzipFile. A normal archive expands with its subfolders, and the archive
 * file is deleted afterwards. When an entry name climbs out with ../, unpacking stops at that
 * entry: earlier files stay, nothing after it is written, and the archive is kept.
 */
package app.launcher.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Icon-pack zips unzip into their folder; an entry climbing out with ../ is refused. */
@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each entry's content is its own name in UTF-8, so a file read back shows which entry
     * produced it.
     */
    private File zip(String... entries) throws Exception {
        File file = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : entries) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void unzipsIntoFolderAndDeletesArchive() throws Exception {
        File pack = zip("icons/a.png", "appfilter.xml");
        File dir = new File(tmp.getRoot(), "pack");
        LauncherUtils.Companion.unzipFile(pack, dir.getPath());
        // The nested entry icons/a.png must land under dir/icons, with its own name as its
        // content.
        assertEquals("icons/a.png", new String(Files.readAllBytes(new File(dir, "icons/a.png").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(dir, "appfilter.xml").isFile());
        assertFalse(pack.exists());
    }

    @Test
    public void refusesEntryEscapingTheFolder() throws Exception {
        // Order matters here: ok.txt comes before the bad entry and late.txt comes after it.
        File pack = zip("ok.txt", "../evil.txt", "late.txt");
        File dir = new File(tmp.getRoot(), "pack");
        LauncherUtils.Companion.unzipFile(pack, dir.getPath());
        assertTrue(new File(dir, "ok.txt").isFile());
        // ../evil.txt would resolve to the temporary root beside pack, so its absence there shows
        // that it was not written.
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
        assertFalse(new File(dir, "late.txt").exists());
        assertTrue(pack.exists());
    }
}
