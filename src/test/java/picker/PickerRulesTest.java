/*
 * Covers the icon customization picker's write path. Stores turn the chosen options into JSON,
 * update the launcher's grid_control content provider through one URI per setting, and report
 * success or error through an ApplyCallback. A test provider registered under the package's
 * grid_control authority records the last value written per path and returns a settable row count,
 * so tests can read back what was written and force a write to fail. Writes run on
 * IconStrokeUriProvider's executor and their callbacks land on the main looper, which settle
 * drains before each check. Further tests check how sections toggle or replace selections, and
 * which wallpaper preferences ContextHolder keeps.
 */
package picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.iconback.IconBackOption;
import com.android.customization.model.mask.IconMaskOption;
import com.welrovan.plauncher.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import customization.ApplyCallback;
import grid.GridController;
import grid.GridSection;
import iconback.IconBackSource;
import mask.MaskSection;
import mask.MaskStore;
import section.IconPackStateLiveData;
import settings.ContextHolder;
import shape.ShapeSection;
import shape.ShapeStore;
import uri.IconStrokeUriProvider;

/**
 * Rules of the icon customization picker: where the stores write, what they write, how the
 * sections pick options, and the wallpaper preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerRulesTest {

    /** The launcher side of grid_control: keeps the last value per path, one row per update. */
    public static class GridControlProvider extends ContentProvider {
        /**
         * The map is static so tests can read what the provider instance created in setUp
         * received. It is keyed by the URI's last path segment, so a later write to the same path
         * replaces the earlier value.
         */
        static final Map<String, String> values = new LinkedHashMap<>();
        /**
         * This is the count update returns; setting it to 0 makes every write report that no row
         * was updated.
         */
        static int rows = 1;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int update(Uri uri, ContentValues contentValues, String selection, String[] args) {
            // Only the value under the "name" column is recorded.
            values.put(uri.getLastPathSegment(), contentValues.getAsString("name"));
            return rows;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues contentValues) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both statics outlive a single test, so they are reset before each one.
        GridControlProvider.values.clear();
        GridControlProvider.rows = 1;
        ProviderInfo info = new ProviderInfo();
        info.authority = app.getPackageName() + ".grid_control";
        info.name = GridControlProvider.class.getName();
        info.packageName = app.getPackageName();
        // Registering the provider info lets the content resolver find the authority, and create
        // then builds the provider instance and attaches it.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(GridControlProvider.class).create(info);
    }

    /** Runs the provider writes, then delivers their results on the main thread. */
    private static void settle() throws Exception {
        IconStrokeUriProvider.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ApplyCallback recorder(AtomicReference<String> result) {
        // Only the outcome of the latest call is kept, which is all each test checks.
        return new ApplyCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onError(Throwable error) {
                result.set("error");
            }
        };
    }

    @Test
    public void providerUriIsThePackagesGridControlPath() {
        IconStrokeUriProvider provider = new IconStrokeUriProvider(app);
        // The URI is the package's grid_control authority followed by the setting name as its
        // single path segment.
        assertEquals("content://" + app.getPackageName() + ".grid_control/icon_stroke_name",
                provider.getUri("icon_stroke_name").toString());
    }

    @Test
    public void storesWriteThePreviewEntryUntilPreviewIsOff() throws Exception {
        IconBackOption back = new IconBackOption("Round");
        AtomicReference<String> result = new AtomicReference<>();
        ShapeStore store = ShapeStore.getInstance(app);
        // With preview on, the write goes to the name with a _preview suffix and leaves the
        // applied entry untouched.
        store.isPreview = true;
        store.apply(new ArrayList<>(Arrays.asList(back)), recorder(result));
        settle();
        assertEquals("ok", result.get());
        // The preview value is a JSON object whose backTitle is the option's title.
        assertEquals("Round", new JSONObject(GridControlProvider.values.get("icon_back_name_preview")).getString("backTitle"));
        assertNull(GridControlProvider.values.get("icon_back_name"));

        store.isPreview = false;
        // The same option, applied with preview off, lands under icon_back_name.
        store.apply(new ArrayList<>(Arrays.asList(back)), recorder(result));
        settle();
        String applied = GridControlProvider.values.get("icon_back_name");
        // The applied value is compared through IconBackSource.normalizeName, which must turn it
        // back into "Round".
        assertEquals("Round", IconBackSource.normalizeName(applied));

        // Decorations stack: all of them are stored, in order.
        MaskStore decorations = MaskStore.getInstance(app);
        decorations.isPreview = false;
        IconDecOption star = new IconDecOption("Star", new int[0]);
        IconDecOption moon = new IconDecOption("Moon", new int[0]);
        decorations.apply(new ArrayList<>(Arrays.asList(star, moon)), recorder(result));
        settle();
        // The stored array keeps both decorations in the order given, so Moon is at index 1.
        JSONArray stored = new JSONArray(GridControlProvider.values.get("icon_dec_name"));
        assertEquals(2, stored.length());
        assertEquals("Moon", stored.getJSONObject(1).getString("decTitle"));
    }

    @Test
    public void writeThatUpdatesNoRowIsAnError() throws Exception {
        // With update now returning 0, the store must report onError, even for an empty option
        // list.
        GridControlProvider.rows = 0;
        AtomicReference<String> result = new AtomicReference<>();
        ShapeStore.getInstance(app).apply(new ArrayList<>(), recorder(result));
        settle();
        assertEquals("error", result.get());
    }

    @Test
    public void decorationsToggleWhileBacksReplaceEachOther() throws Exception {
        MaskSection decorations = new MaskSection();
        decorations.options = new ArrayList<>();
        decorations.selectedOptions = new ArrayList<>();
        decorations.store = MaskStore.getInstance(app);
        decorations.state = new IconPackStateLiveData();
        IconDecOption star = new IconDecOption("Star", new int[0]);
        IconDecOption moon = new IconDecOption("Moon", new int[0]);
        decorations.options.addAll(Arrays.asList(star, moon));
        // Picking star and then moon selects both, in the order they were picked.
        decorations.onPageSelected(star);
        decorations.onPageSelected(moon);
        assertEquals(Arrays.asList(star, moon), decorations.selectedOptions);
        // Picking an already selected decoration again removes it, while option still points at
        // that last pick.
        decorations.onPageSelected(star);
        assertEquals(Arrays.asList(moon), decorations.selectedOptions);
        assertEquals(star, decorations.option);
        settle();
        // Each pick is previewed, never applied.
        assertTrue(decorations.store.isPreview);
        assertEquals(1, new JSONArray(GridControlProvider.values.get("icon_dec_name_preview")).length());

        ShapeSection backs = new ShapeSection();
        backs.options = new ArrayList<>();
        backs.selectedOptions = new ArrayList<>();
        backs.store = ShapeStore.getInstance(app);
        backs.state = new IconPackStateLiveData();
        IconBackOption round = new IconBackOption("Round");
        IconBackOption square = new IconBackOption("Square");
        backs.options.addAll(Arrays.asList(round, square));
        // Backs allow only one selection, so picking square replaces round.
        backs.onPageSelected(round);
        backs.onPageSelected(square);
        assertEquals(Arrays.asList(square), backs.selectedOptions);
    }

    @Test
    public void pickedMaskMovesToTheFrontAndIsWrittenWithItsPlacement() throws Exception {
        // The section gets the shape store and a fresh state object, and it must report itself
        // available in the test app.
        GridSection masks = new GridSection(null, ShapeStore.getInstance(app),
                new GridController(new com.android.billingclient.api.h0_2(app)), new IconPackStateLiveData());
        assertTrue(masks.isAvailable(app));
        IconMaskOption circle = new IconMaskOption("Circle", 0, "circle");
        IconMaskOption leaf = new IconMaskOption("Leaf", 0, "leaf");
        // A scale of 0.8 gives a distinct value to look for in the stored JSON.
        leaf.scale = 0.8f;
        masks.options.addAll(Arrays.asList(circle, leaf));
        // Picking moves the chosen mask to the front of the options list and writes it under
        // icon_mask_name rather than a preview entry.
        masks.onPageSelected(leaf);
        assertEquals(leaf, masks.options.get(0));
        settle();
        JSONObject stored = new JSONObject(GridControlProvider.values.get("icon_mask_name"));
        assertEquals("leaf", stored.getString("mask_name"));
        // The 1e-6 tolerance allows for 0.8f widening to the double 0.800000011920929, which is
        // slightly off 0.8.
        assertEquals(0.8, stored.getDouble("mask_scale"), 1e-6);
    }

    @Test
    public void wallpaperPreferencesKeepResourcesByNameAndLockAttributions() {
        ContextHolder holder = new ContextHolder(app);
        // The resource is saved by its entry name rather than its numeric id, and getIdentifier
        // maps that name back to the same id.
        holder.setActionResource(R.string.explore, "lock_wallpaper_action_label");
        String name = holder.prefs.getString("lock_wallpaper_action_label", null);
        assertEquals(R.string.explore, app.getResources().getIdentifier(name, "string", app.getPackageName()));
        // An id of 0 removes the key.
        holder.setActionResource(0, "lock_wallpaper_action_label");
        assertNull(holder.prefs.getString("lock_wallpaper_action_label", null));

        // Each list element goes to its own numbered line; a null element and any line beyond the
        // end of the list are left absent.
        holder.setAttribution(Arrays.asList("Title", null));
        assertEquals("Title", holder.prefs.getString("lock_wallpaper_attribution_line_1", null));
        assertNull(holder.prefs.getString("lock_wallpaper_attribution_line_2", null));
        assertNull(holder.prefs.getString("lock_wallpaper_attribution_line_3", null));
    }
}
