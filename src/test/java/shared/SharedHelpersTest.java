/*
 * Checks, under Robolectric, the contracts of the shared helpers: path containment for zip
 * entries, live-wallpaper preferences, the saved-wallpaper list, POST requests through
 * HotWordStorage, purchase verification, cached text files, combinations, the prime lock and hue
 * turning. The HTTP test starts a JDK HttpServer on a free local port and points
 * ResultUtils.SERVER_PROPERTY at it. tearDown clears that property and stops the server, so later
 * tests neither reach it nor inherit its address.
 */
package shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.group.ColorGroup;
import app.hotword.HotWordStorage;
import app.util.FileUtils;
import collections.CollectionUtils;
import com.p.launcher.util.OsUtil;
import option.OptionState;
import option.WallpaperItem2;
import helper.AnalyticsHelper;
import util.Preconditions;
import util.ResultUtils;

/** Rules of the shared helper classes that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    /**
     * Only the request test sets this; the others leave it null, which tearDown checks for.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(ResultUtils.SERVER_PROPERTY);
        if (server != null) {
            // A delay of zero closes the listener at once, without waiting for open exchanges to
            // finish.
            server.stop(0);
        }
    }

    @Test
    public void zipEntryOutsideTheTargetFolderIsRejected() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // A file under the folder must pass without throwing; each of the two cases below must
        // throw IOException.
        FileUtils.checkInside(new File(dir, "theme/wallpaper.png"), dir);
        try {
            // "../../" resolves two levels above the files folder, and the helper is expected to
            // refuse it.
            FileUtils.ensureInsideDir(new File(dir, "../../evil.so"), dir.getPath());
            fail("an entry climbing out of the folder must be refused");
        } catch (IOException expected) {
        }
        try {
            // a sibling folder whose name only starts like the target
            FileUtils.checkInside(new File(dir.getPath() + "-other/x"), dir);
            fail("a sibling folder is not inside");
        } catch (IOException expected) {
        }
    }

    @Test
    public void chosenLiveWallpaperIsTheActiveOne() {
        Application app = RuntimeEnvironment.getApplication();
        Preconditions.setLiveWallpaperType(app, 3);
        Preconditions.setLiveWallpaperName(app, "aurora");
        assertTrue(Preconditions.isActive(app, "aurora"));
        assertFalse(Preconditions.isActive(app, "ocean"));
        // The type is read back directly from the preferences that Preconditions.getPrefs returns,
        // under pref_live_wallpaper_type.
        assertEquals(3, Preconditions.getPrefs(app).getInt("pref_live_wallpaper_type", 0));
    }

    @Test
    public void savedWallpaperReplacesTheOneOfTheSameNameAndReadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperItem first = new WallpaperItem("aurora");
        first.version = 1;
        AnalyticsHelper.saveWallpaperItem(app, first);
        AnalyticsHelper.saveWallpaperItem(app, new WallpaperItem("ocean"));
        WallpaperItem again = new WallpaperItem("aurora");
        again.version = 2;
        again.isPrime = true;
        again.tabs = new String[]{"nature"};
        // Saving a second aurora must replace the first in place rather than append. The list then
        // holds two items: aurora first, with version 2, prime and its tab, then ocean.
        AnalyticsHelper.saveWallpaperItem(app, again);

        ArrayList<WallpaperItem> mine = AnalyticsHelper.parseWallpapers(
                Preconditions.getDefaultPrefs(app).getString(AnalyticsHelper.PREF_MINE_WALLPAPERS, ""));
        assertEquals(2, mine.size());
        assertEquals("aurora", mine.get(0).name);
        assertEquals(2, mine.get(0).version);
        assertTrue(mine.get(0).isPrime);
        assertEquals("nature", mine.get(0).tabs[0]);
        assertEquals("ocean", mine.get(1).name);
    }

    @Test
    public void requestPostsTheBundleToTheConfiguredServerAndHandsBackTheAnswer() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which getAddress() reads back when the property
        // is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hot/gethotword.php", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            seen.set(exchange.getRequestMethod() + " " + new String(body, StandardCharsets.UTF_8));
            byte[] answer = "[\"news\",\"weather\"]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(ResultUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        Bundle params = new Bundle();
        params.putString("country", "de");
        AtomicReference<String> result = new AtomicReference<>();
        // One count per request; the latch lets the test wait for listeners that may run on other
        // threads.
        CountDownLatch done = new CountDownLatch(2);
        // Only the path of this URL reaches the local server, which serves just
        // /hot/gethotword.php. Its handler records the method and the form-encoded body, expected
        // here as POST country=de.
        HotWordStorage.request("https://service.example/hot/gethotword.php", params, s -> {
            result.set(s);
            done.countDown();
        });
        // a path the server does not serve: the listener still gets an answer, an empty one
        AtomicReference<String> failed = new AtomicReference<>();
        HotWordStorage.request("https://service.example/hot/missing.php", new Bundle(), s -> {
            failed.set(s);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("POST country=de", seen.get());
        assertEquals("[\"news\",\"weather\"]", result.get());
        assertEquals("", failed.get());
    }

    @Test
    public void purchaseIsRefusedWithoutTheLicenceKey() throws IOException {
        // Expected false, because no licence key is available here, whatever the signature.
        assertFalse(HotWordStorage.verifyPurchase("{\"orderId\":\"1\",\"purchaseState\":0}", "c2lnbmF0dXJl"));
    }

    @Test
    public void cachedTextFilesAreWrittenAndReadInOneFolder() {
        Application app = RuntimeEnvironment.getApplication();
        // The file is absent before writing, so getFile gives null. FileUtils.writeText and
        // HotWordStorage.save must both write where getFile looks.
        assertNull(HotWordStorage.getFile(app, "TopSites.txt"));
        FileUtils.writeText(app, "[{\"name\":\"maps\"}]", "TopSites.txt");
        assertEquals("[{\"name\":\"maps\"}]", HotWordStorage.readFile(HotWordStorage.getFile(app, "TopSites.txt")));
        HotWordStorage.save(app, "news;weather", "HotWord.txt");
        assertEquals("news;weather", HotWordStorage.readFile(HotWordStorage.getFile(app, "HotWord.txt")));
    }

    @Test
    public void combinationsOfTheWantedSizesKeepPoolOrder() {
        List<List<Integer>> out = new ArrayList<>();
        // Collects every combination of sizes 2 to 2 from the pool, starting at index 0, each in
        // pool order: {1,2}, {1,3}, {2,3}. Sizes 1 to 3 from three items give 3+3+1 = 7.
        CollectionUtils.collectCombinations(2, 2, out, Arrays.asList(1, 2, 3), 0, new ArrayList<>());
        assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(1, 3), Arrays.asList(2, 3)), out);
        out.clear();
        CollectionUtils.collectCombinations(1, 3, out, Arrays.asList(1, 2, 3), 0, new ArrayList<>());
        assertEquals(7, out.size());
    }

    @Test
    public void primeStaysLockedUntilBought() {
        assertFalse(OsUtil.isPrimeUser(RuntimeEnvironment.getApplication()));
        // With isLoaded reset and nothing bought, a prime option is refused, a free one allowed
        // and null refused.
        HotWordStorage.isLoaded = false;
        assertFalse(Preconditions.isAllowed(option(true)));
        assertTrue(Preconditions.isAllowed(option(false)));
        assertFalse(Preconditions.isAllowed(null));
    }

    @Test
    public void hueIsTurnedByTheStepItFallsIn() {
        // The last step starts at 360, so every hue from 61 up to below 360 falls in the step from
        // 61.
        List<ColorGroup> steps = CollectionUtils.toMap(new ColorGroup[]{
                new ColorGroup(0, 18), new ColorGroup(41, 15), new ColorGroup(61, 10), new ColorGroup(360, 12)});
        // pure blue has an HCT hue of about 282, in the step from 61: turned by 10
        double blueHue = com.google.android.material.color.utilities.Hct.fromInt(0xFF0000FF).getHue();
        assertEquals((blueHue + 10) % 360, HotWordStorage.score(0xFF0000FF, steps), 1e-6);
        // red (hue about 27) falls in the first step: turned by 18
        double redHue = com.google.android.material.color.utilities.Hct.fromInt(0xFFFF0000).getHue();
        assertEquals(redHue + 18, HotWordStorage.score(0xFFFF0000, steps), 1e-6);
    }

    /**
     * Builds a minimal option whose only meaningful answer is isPrimeOption. The other methods
     * return fixed values that isAllowed is not expected to need.
     */
    private static WallpaperItem2 option(boolean prime) {
        return new WallpaperItem2() {
            @Override
            public String getTitle() {
                return prime ? "prime" : "free";
            }

            @Override
            public boolean isActive(OptionState state) {
                return false;
            }

            @Override
            public void bindThumbnailTile(android.view.View view) {
            }

            @Override
            public int getLayoutResId() {
                return 0;
            }

            @Override
            public boolean isPrimeOption() {
                return prime;
            }
        };
    }
}
