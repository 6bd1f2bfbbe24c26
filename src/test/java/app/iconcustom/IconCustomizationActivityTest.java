package app.iconcustom;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import grid.GridSection;
import mask.MaskSection;
import section.HeaderSection;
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
        ColorCustomizationManager.sExecutor.submit(() -> { }).get();
        uri.IconStrokeUriProvider.executor.submit(() -> { }).get();
        if (app.theme.ThemeSettings.instance != null) {
            ((java.util.concurrent.ExecutorService) app.theme.ThemeSettings.instance.executor).submit(() -> { }).get();
        }
        ColorCustomizationManager.sInstance = null;
        app.theme.ThemeSettings.instance = null;
        grid.GridController.sInstance = null;
    }

    private static void idle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The settings entry opens the sections; G5.6: a picked preset's fills reach the provider and the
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
        for (int i = 0; i < container.getChildCount(); i++) {
            shown.add(container.getChildAt(i).getTag().getClass());
        }
        for (Class<?> section : new Class<?>[] {HeaderSection.class, iconpack.IconPackV2SectionController.class,
                com.android.customization.model.color.ColorCustomizationFragment.class, StrokeSection.class,
                MaskSection.class, ShapeSection.class, GridSection.class}) {
            assertTrue(section + " in " + shown, shown.contains(section));
        }

        // the second preset's tile
        androidx.viewpager2.widget.ViewPager2 pager = fragment.colorModel.pager;
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1000);
        View preset = ((ColorPagesViewHolder) ((RecyclerView) pager.getChildAt(0))
                .findViewHolderForAdapterPosition(0)).pageContainer.getChildAt(1);
        int background = shown(preset, R.id.color_preview_0);
        int foreground = shown(preset, R.id.color_preview_1);
        preset.performClick();
        idle();
        fragment.getView().findViewById(R.id.apply_wallpaper).performClick();
        idle();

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
        assertEquals(background, icon.getPixel(2, icon.getHeight() / 2));
        assertEquals(foreground, icon.getPixel(icon.getWidth() / 4, icon.getHeight() / 2));
        // the screen is done once the choice was applied
        assertTrue(host.isFinishing());
    }

    private static IconCustomizationFragment open() {
        IconCustomizationActivity host = Robolectric.buildActivity(IconCustomizationActivity.class).setup().get();
        return (IconCustomizationFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void toggle(IconCustomizationFragment fragment, int text) {
        ViewGroup section = (ViewGroup) fragment.colorModel.sectionView;
        String label = fragment.getString(text);
        for (int i = 0; i < section.getChildCount(); i++) {
            View child = section.getChildAt(i);
            if (child instanceof android.widget.CompoundButton
                    && label.contentEquals(((android.widget.CompoundButton) child).getText())) {
                child.performClick();
            }
        }
        idle();
    }

    @Test
    public void colourForAllIconsSwitchIsKeptByTheProvider() {
        Application app = RuntimeEnvironment.getApplication();
        IconCustomizationFragment fragment = open();
        toggle(fragment, R.string.color_apply_all_icons);
        assertTrue(fragment.colorModel.applyToAllIcons);
        assertTrue(LauncherPrefs.getPrefs(app).getBoolean("icon_color_apply_all_icons", false));
    }

    @Test
    public void themedIconsSwitchTurnsTheLaunchersIconsThemed() {
        Application app = RuntimeEnvironment.getApplication();
        android.content.ComponentName self = new android.content.ComponentName(app, "com.p.launcher.Launcher");
        assertTrue(com.p.launcher.IconStyle.read(app, false) == com.p.launcher.IconStyle.NONE);
        IconCustomizationFragment fragment = open();
        toggle(fragment, R.string.themed_icons);
        // written on the settings' own worker
        for (int i = 0; i < 20 && !LauncherPrefs.getPrefs(app).getBoolean("icon_themed", false); i++) {
            idle();
        }
        assertTrue(LauncherPrefs.getPrefs(app).getBoolean("icon_themed", false));
        assertTrue(LauncherPrefs.getPrefs(app).getBoolean("icon_themed_preview", false));
        assertTrue(com.p.launcher.IconStyle.read(app, false).themed);
        assertTrue(new com.p.launcher.IconCache(app).getIcon(self, null) instanceof android.graphics.drawable.BitmapDrawable);
    }

    /** The colour a swatch tile shows. */
    private static int shown(View option, int tile) {
        android.graphics.drawable.Drawable drawable = ((android.widget.ImageView) option.findViewById(tile)).getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }
}
