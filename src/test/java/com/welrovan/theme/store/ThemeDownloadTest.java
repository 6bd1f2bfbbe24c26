/*
 * Drives a store theme's download screen against the local store server: liking and unliking, the
 * gate on Prime themes, downloading and applying. open fetches the theme list from the server,
 * picks one theme by name and starts the screen with it. Each test then clicks the download button
 * or the like icon and checks the screen, the broadcasts sent, the files written or the server's
 * counts.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.theme.model.ThemeInfo;
import app.util.FileUtils;
import app.wallpaper.ThemeDownloader;
import server.StoreServer;
import themestats.ThemeStatsStore;
import util.ResultUtils;

/** A store theme's download screen: like, the Prime gate, download and apply. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {

    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = StoreTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    /**
     * Builds the download screen for the named theme, taken from the list the store server
     * returns. If several themes share the name, the last one wins; if none matches, a null extra
     * is passed.
     */
    private ThemeDownloadActivity open(String name) throws Exception {
        ThemeInfo theme = null;
        // The request goes to the server whose address startServer put in the system property.
        for (ThemeInfo info : ThemeDownloader.parseThemes(ResultUtils.request(null, ThemeDownloader.THEME_LIST_URL))) {
            if (info.name.equals(name)) {
                theme = info;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDownloadActivity.class)
                .putExtra("theme_data", theme);
        return Robolectric.buildActivity(ThemeDownloadActivity.class, intent).setup().get();
    }

    @Test
    public void likeCountsOnceAndTakesItBack() throws Exception {
        ThemeDownloadActivity activity = open("Ocean");
        // The like count starts at the server's value for Ocean.
        assertEquals("12", activity.likeNumText.getText().toString());

        activity.likeIcon.performClick();
        // The screen updates the count at once, while the server is updated in the background,
        // hence the waitFor below.
        assertEquals("13", activity.likeNumText.getText().toString());
        assertTrue(activity.themeInfo.isLiked);
        waitFor(() -> server.likes("Ocean") == 13);

        // A second click takes the like back, both on screen and, after waiting, on the server.
        activity.likeIcon.performClick();
        assertEquals("12", activity.likeNumText.getText().toString());
        assertFalse(activity.themeInfo.isLiked);
        waitFor(() -> server.likes("Ocean") == 12);
    }

    @Test
    public void aPrimeThemeOpensThePrimeDialogInsteadOfDownloading() throws Exception {
        ThemeDownloadActivity activity = open("Royal");
        activity.downloadButton.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(activity.getString(com.welrovan.plauncher.R.string.store_prime_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // State 0 and the unchanged download status show that nothing was started, and no theme
        // folder exists for Royal.
        assertEquals(0, activity.downloadHandler.state);
        assertEquals(DownLoadButton.STATUS_DOWNLOAD, activity.downloadButton.status);
        assertFalse(new File(FileUtils.themeDir + "Royal").exists());
    }

    @Test
    public void anUnpaidUserAppliesNoPrimeThemeByAnyPath() throws Exception {
        // isPrime is a static field, so it is set here to make the user count as unpaid before the
        // screen is built.
        KKStoreTabHostActivity.isPrime = false;
        ThemeDownloadActivity activity = open("Royal");
        // Forcing the apply status acts as if the theme were already downloaded, so the apply path
        // is checked as well as the download path.
        activity.downloadButton.setStatus(DownLoadButton.STATUS_APPLY);
        activity.downloadButton.performClick();
        Intent applyScreen = new Intent(activity, ThemeApplyActivity.class).putExtra("theme_data", activity.themeInfo);
        ThemeApplyActivity applyActivity = Robolectric.buildActivity(ThemeApplyActivity.class, applyScreen).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        applyActivity.findViewById(com.welrovan.plauncher.R.id.theme_apply_button).performClick();

        // No broadcast whose action ends in ACTION_APPLY_THEME may have been sent by either
        // screen.
        for (Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertFalse(intent.getAction(), intent.getAction().endsWith("ACTION_APPLY_THEME"));
        }
        // The apply screen stays open and shows a dialog instead; its positive button must lead to
        // the Prime purchase screen.
        assertFalse(applyActivity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(applyActivity).getNextStartedActivity();
        assertEquals(com.p.ad.billing.PrimeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDownloadedThemeIsAppliedWithItsWallpaper() throws Exception {
        // Forest is downloaded, unlike Royal, and then applied with a second click of the same
        // button.
        ThemeDownloadActivity activity = open("Forest");
        activity.downloadButton.performClick();
        // The download runs in the background; the button turning to apply marks its end.
        waitFor(() -> activity.downloadButton.status == DownLoadButton.STATUS_APPLY);
        // The theme is unpacked into its own folder under the theme directory, with its wallpaper
        // image.
        assertTrue(new File(FileUtils.themeDir + "Forest", "wallpaper.png").exists());
        // the category lists hear that the theme is installed
        boolean installed = false;
        for (Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            installed |= "com.welrovan.themeaction_installed_theme".equals(intent.getAction());
        }
        assertTrue(installed);

        activity.downloadButton.performClick();
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent apply = null;
        for (Intent intent : sent) {
            // The apply broadcast's action is the app's package name with .ACTION_APPLY_THEME
            // appended; if several were sent, the last one is kept.
            if ((activity.getPackageName() + ".ACTION_APPLY_THEME").equals(intent.getAction())) {
                apply = intent;
            }
        }
        assertNotNull(apply);
        assertEquals("com.welrovan.theme.forest", apply.getStringExtra("EXTRA_THEME_PKG"));
        // Applying also records Forest among the applied themes in the stats store.
        assertTrue(ThemeStatsStore.getApplied(activity, FileUtils.themePath).contains("Forest"));
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // The wallpaper is set in the background, and the screen finishes after that.
        waitFor(() -> Shadows.shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        waitFor(activity::isFinishing);
    }
}
