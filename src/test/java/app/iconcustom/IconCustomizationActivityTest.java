/*
 * Robolectric tests of the icon customization screen, from the settings entry through to the
 * launcher's icons. The tests drive the fragment's sections, swatches and switches directly. They
 * check the results in the grid_control content provider, in the launcher preferences, in freshly
 * built IconCache icons and in rendered pixels. Helpers open the screen, find a colour-section
 * switch by its label, read a swatch's or icon's pixel and check text contrast. Static singletons
 * and their worker executors outlive a test, so freshSingletons waits on the workers and clears
 * the instances before and after each test.
 */
package app.iconcustom;

import static com.welrovan.theme.store.StoreTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ColorCustomizationManager;
import com.android.customization.model.color.ColorPagesViewHolder;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import grid.GridSection;
import mask.MaskSection;
import shape.ShapeSection;
import stroke.StrokeSection;

@RunWith(RobolectricTestRunner.class)
public class IconCustomizationActivityTest {

    /**
     * The screen's singletons hold the application they were made with: one a test, made after
     * the workers of an earlier test are done.
     */
    @org.junit.Before
    @org.junit.After
    public void freshSingletons() throws Exception {
        // Each get() blocks until an empty task has run on that executor, so each worker is waited
        // on before the singletons it uses are cleared.
        ColorCustomizationManager.sExecutor.submit(() -> { }).get();
        uri.IconStrokeUriProvider.executor.submit(() -> { }).get();
        // ThemeSettings may not exist yet, and its executor field is cast because submit comes
        // from ExecutorService.
        if (app.theme.ThemeSettings.instance != null) {
            ((java.util.concurrent.ExecutorService) app.theme.ThemeSettings.instance.executor).submit(() -> { }).get();
        }
        // Cleared so the next test builds them again with its own application.
        ColorCustomizationManager.sInstance = null;
        app.theme.ThemeSettings.instance = null;
        grid.GridController.sInstance = null;
    }

    /**
     * The settings entry opens the sections; a picked preset's fills reach the provider and the
     * desktop icon (its plate and its picture), as the preset's swatch shows them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsEntryOpensTheSectionsAndAnAppliedPresetReachesTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DesktopIcon desktop = new DesktopIcon("com.example.preset");
        IconCustomizationActivity host = desktop.openScreen();
        IconCustomizationFragment fragment = DesktopIcon.fragment(host);

        View frame = fragment.getView().findViewById(R.id.content_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        ViewGroup container = fragment.getView().findViewById(R.id.section_container);
        List<Class<?>> shown = new ArrayList<>();
        // Each section's view carries its controller or fragment as its tag, and every expected
        // section class must be among the collected tag classes.
        for (int i = 0; i < container.getChildCount(); i++) {
            shown.add(container.getChildAt(i).getTag().getClass());
        }
        for (Class<?> section : new Class<?>[] {iconpack.IconPackV2SectionController.class,
                com.android.customization.model.color.ColorCustomizationFragment.class, StrokeSection.class,
                MaskSection.class, ShapeSection.class, GridSection.class}) {
            assertTrue(section + " in " + shown, shown.contains(section));
        }

        // the second preset's tile
        androidx.viewpager2.widget.ViewPager2 pager = fragment.colorModel.pager;
        // Exact 1000 by 1000 measure and layout create the holder of the pager's first page, and
        // child 1 of that page's container is the second preset.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1000);
        View preset = ((ColorPagesViewHolder) ((RecyclerView) pager.getChildAt(0))
                .findViewHolderForAdapterPosition(0)).pageContainer.getChildAt(1);
        // The swatch colours are read before the click, so the applied colours can be compared
        // with what the tile showed.
        int background = shown(preset, R.id.color_preview_0);
        int foreground = shown(preset, R.id.color_preview_1);
        preset.performClick();
        // idle after the pick and after apply runs the queued saves and the launcher update before
        // anything is read.
        idle();
        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        idle();

        // The provider row holds a JSON array in column 0, and the first colour of its first
        // entry's background and foreground lists must match the swatch.
        try (Cursor row = app.getContentResolver().query(
                Uri.parse("content://" + app.getPackageName() + ".grid_control/icon_color_name"), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            org.json.JSONObject applied = new org.json.JSONArray(row.getString(0)).getJSONObject(0);
            assertEquals(background, applied.getJSONArray("backgroundColors").getJSONObject(0)
                    .getJSONArray("colors").getInt(0));
            assertEquals(foreground, applied.getJSONArray("foregroundColors").getJSONObject(0)
                    .getJSONArray("colors").getInt(0));
        }
        Bitmap icon = desktop.pixels();
        // The pixel at x = 2 lies on the plate and the one at a quarter of the width lies on the
        // picture, both at mid-height.
        assertEquals(background, icon.getPixel(2, icon.getHeight() / 2));
        assertEquals(foreground, icon.getPixel(icon.getWidth() / 4, icon.getHeight() / 2));
        // the screen is done once the choice was applied
        assertTrue(host.isFinishing());
    }

    /** Pulled down, the header shows the launcher's workspace preview and the screen's title. */
    @Test
    public void expandedHeaderShowsTheWorkspacePreviewAndTheTitle() {
        IconCustomizationFragment fragment = open();
        fragment.getView().<com.google.android.material.appbar.AppBarLayout>findViewById(R.id.app_bar).setExpanded(true, false);
        idle();
        android.view.SurfaceView preview = fragment.getView().findViewById(R.id.header_preview_surface);
        // A nonzero height and full alpha show that the expanded header draws the preview.
        assertTrue(preview.getHeight() > 0);
        assertEquals(1f, preview.getAlpha(), 0f);
        android.widget.TextView title = fragment.getView().findViewById(R.id.header_title);
        assertTrue(title.isShown());
        assertEquals(fragment.getString(R.string.customize_icon_title), title.getText().toString());
        // the system makes the preview's surface; the grid_control provider draws the workspace into it
        android.view.Surface surface = new android.view.Surface(new android.graphics.SurfaceTexture(false));
        // Each callback registered on the preview's holder is told the surface was created,
        // through a holder that returns this Surface.
        for (android.view.SurfaceHolder.Callback callback : org.robolectric.Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(new org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder() {
                @Override
                public android.view.Surface getSurface() {
                    return surface;
                }
            });
        }
        idle();
        // After idle, the app bar listener's surface controller must hold a reply message.
        assertNotNull(fragment.appBarListener.surfaceController.replyMessage);
    }

    /** The colour a theme attribute of context names (a window's or dialog's background). */
    private static int color(android.content.Context context, int attr) {
        // The TypedArray is recycled after its one read, and 0 is returned when the attribute has
        // no colour.
        android.content.res.TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    private static void readable(android.widget.TextView text, int background) {
        // 4.5:1 is the usual minimum contrast ratio for body text.
        assertTrue(text.getText() + " on its background",
                androidx.core.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), background) >= 4.5);
    }

    /** The sections' edit buttons, the decoration labels and the set-wallpaper choices read. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void editButtonsDecorationLabelsAndWallpaperChoicesAreReadable() {
        IconCustomizationFragment fragment = open();
        int screen = color(fragment.requireActivity(), android.R.attr.windowBackground);
        readable(fragment.maskSection.view.findViewById(R.id.section_edit), screen);
        readable(fragment.cornerSection.view.findViewById(R.id.section_edit), screen);
        androidx.recyclerview.widget.RecyclerView decorations = fragment.maskSection.view.findViewById(R.id.section_options);
        decorations.measure(0, 0);
        decorations.layout(0, 0, 3000, 600);
        android.widget.TextView label = decorations.getChildAt(0).findViewById(R.id.option_label);
        // The first decoration label must fit its view: its measured text width is at most the
        // view's width.
        assertTrue(label.getPaint().measureText(label.getText().toString()) <= label.getWidth());

        // The wallpaper section's view is found by its tag object, and option 1 is picked before
        // apply opens the set-wallpaper dialog.
        androidx.recyclerview.widget.RecyclerView wallpapers = fragment.getView()
                .findViewWithTag(fragment.wallpaperSection).findViewById(R.id.section_options);
        wallpapers.measure(0, 0);
        wallpapers.layout(0, 0, 3000, 400);
        wallpapers.getChildAt(1).performClick();
        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        idle();
        android.app.Dialog dialog = ((SetWallpaperDialog) fragment.getParentFragmentManager()
                .findFragmentByTag("set_wallpaper_dialog")).getDialog();
        for (int choice : new int[] {R.id.set_home_wallpaper_button, R.id.set_lock_wallpaper_button,
                R.id.set_both_wallpaper_button}) {
            // Each choice is checked against the dialog theme's colorBackground, not the screen's
            // window background.
            readable(dialog.findViewById(choice), color(dialog.getContext(), android.R.attr.colorBackground));
        }
    }

    /**
     * Builds the screen with no intent extras, so it opens without going through settings.
     */
    private static IconCustomizationFragment open() {
        IconCustomizationActivity host = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        return (IconCustomizationFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static android.widget.CompoundButton switchOf(IconCustomizationFragment fragment, int text) {
        // Only the direct children of the colour section's view are searched, matched by the
        // label's text, and a missing label fails the test with that label.
        ViewGroup section = (ViewGroup) fragment.colorModel.sectionView;
        String label = fragment.getString(text);
        for (int i = 0; i < section.getChildCount(); i++) {
            View child = section.getChildAt(i);
            if (child instanceof android.widget.CompoundButton
                    && label.contentEquals(((android.widget.CompoundButton) child).getText())) {
                return (android.widget.CompoundButton) child;
            }
        }
        throw new AssertionError(label);
    }

    private static void toggle(IconCustomizationFragment fragment, int text) {
        // performClick flips the switch and runs its listener, and idle then runs the work it
        // queued.
        switchOf(fragment, text).performClick();
        idle();
    }

    /** The pixel in the middle of an icon's top edge: in a plate's margin. */
    private static int top(android.graphics.drawable.Drawable icon) {
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) icon).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, 2);
    }

    /** With "apply colour to all icons" the colour goes on an icon given to an app too; reopened, the switch shows it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void colourForAllIconsGoesOnAGivenIconAndTheReopenedSwitchShowsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.content.ComponentName self = new android.content.ComponentName(app, "com.p.launcher.Launcher");
        // the user gave the app a green icon in the icon editor
        java.io.File edited = new java.io.File(app.getFilesDir(), "edit_info/" + self.flattenToString().replace('/', '_') + ".png");
        edited.getParentFile().mkdirs();
        android.graphics.Bitmap green = android.graphics.Bitmap.createBitmap(48, 48, android.graphics.Bitmap.Config.ARGB_8888);
        green.eraseColor(android.graphics.Color.GREEN);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(edited)) {
            green.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // a blue applied earlier, as the colour section's apply writes it
        android.content.ContentValues blue = new android.content.ContentValues();
        blue.put("name", "[{\"android.theme.customization.accent_color\":\"#FF0000FF\"}]");
        // The update writes the blue accent through the same provider URI that the preset test
        // queries.
        app.getContentResolver().update(Uri.parse("content://" + app.getPackageName() + ".grid_control/icon_color_name"), blue, null, null);
        // Before the switch is on, the edited green icon is drawn instead of the stored blue.
        assertEquals(android.graphics.Color.GREEN, top(new com.p.launcher.IconCache(app).getIcon(self, null)));

        // Each open() builds a new screen: the first one toggles the switch, and the second reads
        // it back to show that the state was saved.
        toggle(open(), R.string.color_apply_all_icons);
        // A new IconCache is built for each check, so the icon reflects the settings at that
        // moment.
        assertEquals(android.graphics.Color.BLUE, top(new com.p.launcher.IconCache(app).getIcon(self, null)));
        assertTrue(switchOf(open(), R.string.color_apply_all_icons).isChecked());
    }

    @Test
    public void themedIconsSwitchTurnsTheLaunchersIconsThemed() {
        Application app = RuntimeEnvironment.getApplication();
        android.content.ComponentName self = new android.content.ComponentName(app, "com.p.launcher.Launcher");
        // Compared by reference with NONE: no style is set before the switch.
        assertTrue(com.p.launcher.IconStyle.read(app, false) == com.p.launcher.IconStyle.NONE);
        IconCustomizationFragment fragment = open();
        toggle(fragment, R.string.themed_icons);
        // written on the settings' own worker
        for (int i = 0; i < 20 && !LauncherPrefs.getPrefs(app).getBoolean("icon_themed", false); i++) {
            idle();
        }
        assertTrue(LauncherPrefs.getPrefs(app).getBoolean("icon_themed", false));
        // The one switch sets both the applied flag and the preview flag.
        assertTrue(LauncherPrefs.getPrefs(app).getBoolean("icon_themed_preview", false));
        assertTrue(com.p.launcher.IconStyle.read(app, false).themed);
        assertTrue(new com.p.launcher.IconCache(app).getIcon(self, null) instanceof android.graphics.drawable.BitmapDrawable);
    }

    /** The colour a swatch tile shows. */
    private static int shown(View option, int tile) {
        android.graphics.drawable.Drawable drawable = ((android.widget.ImageView) option.findViewById(tile)).getDrawable();
        // The tile's drawable is drawn into a 16 by 16 bitmap and its centre pixel (8, 8) is read,
        // so a drawable without a bitmap still yields the colour at its middle.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }
}
