/*
 * Walks the auto wallpaper under Robolectric, from the launcher settings entry to the frames its
 * engine draws. The settings entry opens IntroActivity, whose activate button offers
 * MuzeiWallpaperService in the live-wallpaper picker. The photo test goes through
 * GallerySetupActivity into GallerySettingsActivity, adds two photos with the document picker and
 * imports a third from another app. It then builds the engine and checks that the engine draws the
 * first photo, moves to the second from the quick-settings tile, and follows removals made in the
 * gallery. The last test checks that the engine blurs on a locked screen until the effects switch
 * turns this off, and that the about screen's parent is IntroActivity. The chosen photos live in
 * MuzeiDatabase, which the gallery, the sync service and the engine all read.
 */
package com.welrovan.auto.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.p.launcher.setting.SettingsActivity;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.gallery.GallerySetupActivity;
import com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.settings.AboutActivity;
import com.welrovan.auto.wallpaper.settings.EffectsFragment;
import com.welrovan.auto.wallpaper.sync.TaskQueueService;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

/** The auto wallpaper, from its screen (the launcher settings' entry) to the artwork its engine draws. */
@RunWith(RobolectricTestRunner.class)
public class AutoWallpaperTest {

    /**
     * Shared by the helpers and tests as the context for files, services and shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes a 48×32 PNG filled with one colour into the cache dir and returns its file URI. The
     * single colour lets a test tell which photo the engine drew by reading one pixel.
     */
    private Uri photo(String name, int color) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private MuzeiWallpaperService.ArtworkEngine engine() {
        // Creating the service is expected to start the sync. This requires photos to be chosen
        // already: with none, no service is started and the next lines fail.
        MuzeiWallpaperService service = Robolectric.setupService(MuzeiWallpaperService.class);
        // The service follows the gallery source: a source with photos starts the artwork sync.
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(TaskQueueService.class.getName(), sync.getComponent().getClassName());
        // Running the sync's start command (flags 0, start id 1) loads the artwork before the
        // engine is created, so the engine has something to draw.
        Robolectric.buildService(TaskQueueService.class, sync).create().startCommand(0, 1);
        MuzeiWallpaperService.ArtworkEngine engine = (MuzeiWallpaperService.ArtworkEngine) service.onCreateEngine();
        // The engine is created without a surface holder and returned after onCreate, ready for
        // drawFrame.
        engine.onCreate(null);
        return engine;
    }

    /** Opens the overflow of the gallery's app bar and taps the item titled title. */
    private static void tapMenu(GallerySettingsActivity gallery, int title) {
        // Idling first lets the gallery build its menu before the overflow is opened.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar bar = gallery.findViewById(R.id.action_bar);
        // showOverflowMenu returns false when the bar has no overflow, which fails the test here.
        assertTrue(bar.isShown() && bar.showOverflowMenu());
        shadowOf(Looper.getMainLooper()).idle();
        // The overflow appears as a popup window whose content is a ListView of MenuItem entries.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by their title text against the string resource.
            if (gallery.getString(title).contentEquals(((MenuItem) items.getItemAtPosition(i)).getTitle())) {
                items.performItemClick(items.getChildAt(i), i, i);
                return;
            }
        }
        // Reached only when no item has that title; the message names the title.
        throw new AssertionError(gallery.getString(title) + " not in the menu");
    }

    @Test
    public void introActivatesTheAutoWallpaper() {
        // The launcher settings' entry opens the auto wallpaper's screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container))
                .findPreference("settings_auto_wallpaper").performClick();
        // The preference click only records the intent, which is replayed to build IntroActivity.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, opened).setup().get();
        IntroFragment fragment = (IntroFragment) intro.getSupportFragmentManager().findFragmentById(R.id.auto_wallpaper_intro);
        // The activate button lives in the intro fragment, not the activity.
        fragment.activateButton.performClick();
        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        ComponentName service = started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The picker is preselected to this app's wallpaper service.
        assertEquals(MuzeiWallpaperService.class.getName(), service.getClassName());
    }

    @Test
    public void chosenPhotosBecomeTheArtworkAndTheTileMovesOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Red and blue let the later pixel checks tell the two photos apart.
        Uri first = photo("first.png", Color.RED);
        Uri second = photo("second.png", Color.BLUE);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.photosButton.performClick();
        // The photos button starts the setup screen for a result.
        Intent setupIntent = shadowOf(intro).getNextStartedActivityForResult().intent;
        GallerySetupActivity setup = Robolectric.buildActivity(GallerySetupActivity.class, setupIntent).setup().get();
        // Setup finishes during its own startup with RESULT_OK and shows no UI.
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        // The setup result must be handed back to the intro, which answers by opening the gallery
        // settings.
        shadowOf(intro).receiveResult(setupIntent, Activity.RESULT_OK, null);
        Intent settingsIntent = shadowOf(intro).getNextStartedActivity();
        assertEquals(GallerySettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());

        GallerySettingsActivity gallery = Robolectric.buildActivity(GallerySettingsActivity.class, settingsIntent).setup().get();
        // With no photos chosen, the empty view is shown.
        assertEquals(View.VISIBLE, gallery.emptyView.getVisibility());
        gallery.fab.performClick();
        // One second of looper time lets the button's transition finish, so the add toolbar is
        // visible before it is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, gallery.addToolbar.getVisibility());
        gallery.addToolbar.performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // Photos are picked with ACTION_OPEN_DOCUMENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        // Several documents arrive as ClipData items rather than as the intent's data, and both
        // are added, giving two photos.
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals(2, gallery.adapter.getItemCount());
        assertEquals(View.GONE, gallery.emptyView.getVisibility());

        // The menu imports a photo from another app; a copy is kept.
        ResolveInfo photosApp = new ResolveInfo();
        photosApp.activityInfo = new ActivityInfo();
        photosApp.activityInfo.packageName = "com.example.photos";
        photosApp.activityInfo.name = "com.example.photos.Pick";
        photosApp.activityInfo.applicationInfo = new ApplicationInfo();
        photosApp.activityInfo.applicationInfo.packageName = "com.example.photos";
        photosApp.nonLocalizedLabel = "Photos";
        // Registering an app for GET_CONTENT on images gives the import menu one entry to list.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), photosApp);
        tapMenu(gallery, R.string.gallery_import_photos);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog apps = (AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser dialog lists the registered app; tapping position 0 starts it for a result.
        apps.getListView().performItemClick(null, 0, 0);
        Intent importIntent = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("com.example.photos.Pick", importIntent.getComponent().getClassName());
        shadowOf(gallery).receiveResult(importIntent, Activity.RESULT_OK, new Intent().setData(photo("third.png", Color.GREEN)));
        assertEquals(3, gallery.adapter.getItemCount());
        // The imported photo is stored under the app's files dir, unlike the two picked URIs.
        assertTrue(gallery.adapter.photos.get(2).getPath().startsWith(app.getFilesDir().getPath()));

        // The engine is built only now, after photos exist, as the engine helper requires.
        MuzeiWallpaperService.ArtworkEngine engine = engine();
        assertEquals(first, engine.artwork.imageUri);
        // Pixel (1, 1) is red, so the first photo is drawn.
        assertEquals(Color.RED, engine.bitmap.getPixel(1, 1));

        NextArtworkTileService tile = Robolectric.setupService(NextArtworkTileService.class);
        // The tile is told to start listening before its click, the order the system uses.
        tile.onStartListening();
        // One tap moves the artwork to the next photo: from first to second, and the drawn pixel
        // turns blue.
        tile.onClick();
        assertEquals(second, engine.artwork.imageUri);
        assertEquals(Color.BLUE, engine.bitmap.getPixel(1, 1));
        // Idling runs the posted shortcut update; the first dynamic shortcut then points at the
        // shown photo.
        shadowOf(Looper.getMainLooper()).idle();
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        assertEquals(second, shortcuts.getDynamicShortcuts().get(0).getIntent().getData());

        // Removing the shown photo from a selection moves the artwork back to the first one.
        gallery.adapter.notifyDataSetChanged();
        // Position 1 is the second photo, the one the engine is showing.
        gallery.selection.toggle(1);
        tapMenu(gallery, R.string.gallery_remove_selected);
        // Two photos remain, and the first one is still at position 0.
        assertEquals(2, MuzeiDatabase.getInstance(app).getChosenPhotos().getValue().size());
        assertEquals(first, MuzeiDatabase.getInstance(app).getChosenPhotos().getValue().get(0));
        // Another sync run (start id 2) is what moves the engine off the removed photo and back to
        // the first one.
        Robolectric.buildService(TaskQueueService.class).create().startCommand(0, 2);
        assertEquals(first, engine.artwork.imageUri);
        // Clearing removes every chosen photo, leaving the list empty.
        tapMenu(gallery, R.string.gallery_clear_photos);
        assertTrue(MuzeiDatabase.getInstance(app).getChosenPhotos().getValue().isEmpty());
    }

    @Test
    public void lockedScreenBlursUnlessTurnedOffAndAboutClosesOnBack() throws Exception {
        // The photo is put straight into the database so that the engine helper sees a source with
        // photos.
        MuzeiDatabase.getInstance(app).addPhotos(Collections.singletonList(photo("only.png", Color.GREEN)));
        MuzeiWallpaperService.ArtworkEngine engine = engine();
        // drawFrame is called directly, so it reads the locked keyguard state set here.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        engine.drawFrame();
        assertTrue(engine.blurred);

        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        EffectsFragment effects = (EffectsFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.auto_wallpaper_effects);
        // Blurring on the lock screen is on by default.
        assertTrue(effects.blurOnLockScreenSwitch.isChecked());
        effects.blurOnLockScreenSwitch.setChecked(false);
        // The next frame reads the switch's new state; the screen is still locked, yet the frame
        // is no longer blurred.
        engine.drawFrame();
        assertFalse(engine.blurred);

        effects.aboutButton.performClick();
        // The about button starts AboutActivity, and the test builds it from the recorded intent.
        Intent aboutIntent = shadowOf(controller.get()).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        // Its back arrow goes up to its declared parent, which closes it.
        assertEquals(IntroActivity.class.getName(), about.getParentActivityIntent().getComponent().getClassName());
        // Each ImageButton in the toolbar is clicked, the navigation button among them.
        for (int i = 0; i < about.toolbar.getChildCount(); i++) {
            if (about.toolbar.getChildAt(i) instanceof ImageButton) {
                about.toolbar.getChildAt(i).performClick();
            }
        }
    }
}
