/*
 * Downloads and applies the Ocean theme through its download screen, served by a local
 * StoreServer, then opens the store's Mine tab. It checks that the theme list starts with Default
 * and includes Ocean. The server is started before each test and stopped after it.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.theme.model.ThemeInfo;
import app.theme.store.ThemeFragment;
import app.util.FileUtils;
import app.wallpaper.ThemeDownloader;
import server.StoreServer;
import util.ResultUtils;

/** "Mine" lists the themes applied on this device. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = StoreTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    @Test
    public void anAppliedThemeIsListed() throws Exception {
        ThemeInfo ocean = null;
        // Fetches and parses the server's theme list and keeps the entry named Ocean; if the name
        // appears more than once, the last one is kept.
        for (ThemeInfo info : ThemeDownloader.parseThemes(ResultUtils.request(null, ThemeDownloader.THEME_LIST_URL))) {
            if (info.name.equals("Ocean")) {
                ocean = info;
            }
        }
        // The ThemeInfo goes to the download screen as the theme_data extra of the intent that
        // screen is built from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDownloadActivity.class).putExtra("theme_data", ocean);
        ThemeDownloadActivity download = Robolectric.buildActivity(ThemeDownloadActivity.class, intent).setup().get();
        // The first click downloads. Once the button's status turns to apply, the second click
        // applies the theme.
        download.downloadButton.performClick();
        waitFor(() -> download.downloadButton.status == DownLoadButton.STATUS_APPLY);
        download.downloadButton.performClick();

        // Tab 2 opens Mine. Its fragment is found under the tag f2, and its theme view is cast to
        // MineThemeView to read the listed themes.
        Intent mine = new Intent().putExtra(KKStoreTabHostActivity.EXTRA_TAB, 2);
        KKStoreTabHostActivity host = Robolectric.buildActivity(KKStoreTabHostActivity.class, mine).setup().get();
        ThemeFragment fragment = (ThemeFragment) host.getSupportFragmentManager().findFragmentByTag("f2");
        List<String> names = new ArrayList<>();
        for (ThemeInfo theme : ((MineThemeView) fragment.themeView).themes) {
            names.add(theme.name);
        }
        // the launcher's own theme first, then the applied ones
        assertEquals("Default", names.get(0));
        assertTrue(names.contains("Ocean"));
    }
}
