package iconpack;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.customization.model.color.ColorCustomOption;
import com.android.wallpaper.util.IconAdapterBeanV2;
import com.android.wallpaper.util.IconColorOptionBean;
import com.android.wallpaper.util.IconColorOptionBeanLite;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.animation.MultiRoleHandler;
import app.iconpack.IconPackLoadTask;
import customization.ApplyCallback;
import option.OptionState;
import section.OptionStore;

/**
 * The icon pack in the app's files (icon_pack/icon_pack.json, each colour option in
 * icon_pack/VERSION/ID.json): loads its options for the icon pack section and applies the chosen
 * one to the grid-control provider's "icon_pack_name" entry (its "_preview" twin while isPreview).
 */
public class IconPackDataLoader extends OptionStore implements OptionState {
    private static final String TAG = "IconPackManager";
    /** The default preference holding the id of the applied option. */
    private static final String PREF_APPLIED = "icon_pack_applied_option";

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static IconPackDataLoader sInstance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Set by the section: the pack description is read ahead (glide.r_2 kind 15). */
    public boolean preloadEnabled;
    private IconAdapterBeanV2 pack;

    private IconPackDataLoader(Context context) {
        super(context);
    }

    public static synchronized IconPackDataLoader getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new IconPackDataLoader(context);
        }
        return sInstance;
    }

    public static File packDir(Context context) {
        return new File(context.getFilesDir(), "icon_pack");
    }

    /** Reads the pack description ahead of the section's load, when the section asked for it. */
    public void preload() {
        if (preloadEnabled && pack == null) {
            pack = read(new File(packDir(context), "icon_pack.json"), IconAdapterBeanV2.class);
        }
    }

    /**
     * Loads the pack's options and hands them to listener (on the handler), or reports failure.
     * A pack read ahead is used once; later loads read the files again.
     */
    public void loadOptions(MultiRoleHandler listener) {
        preloadEnabled = true;
        preload();
        IconAdapterBeanV2 current = pack;
        pack = null;
        if (current == null) {
            onLoadFailed(listener);
            return;
        }
        new IconPackLoadTask(this, current, context, listener, 2).run();
    }

    /** One colour option of the pack, null when its file is missing or unreadable. */
    public IconColorOptionBean loadColorOption(Context context, IconColorOptionBeanLite lite, int version) {
        return read(new File(new File(packDir(context), String.valueOf(version)), lite.getId() + ".json"),
                IconColorOptionBean.class);
    }

    public void onLoadFailed(MultiRoleHandler listener) {
        handler.post(() -> listener.onError(new IOException("icon pack not loaded")));
    }

    /** Ties a pinned colour set to the option (and so the pack) it belongs to. */
    public static void applyColorOption(IconColorOptionBean bean, ColorCustomOption pin) {
        pin.iconpack_name = bean.getId();
    }

    /** Fills the int colours of fills that only came with hex colours, and the hex of the others. */
    public static void normalizeColors(List<ColorCustomOption.ColorCustomInfo> fills) {
        for (ColorCustomOption.ColorCustomInfo fill : fills) {
            if (fill.getColors().length == 0 && fill.colorHex != null && fill.colorHex.length > 0) {
                int[] colors = new int[fill.colorHex.length];
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = Color.parseColor(fill.colorHex[i]);
                }
                fill.setColors(colors);
            } else {
                fill.setColors(fill.getColors());
            }
            if (fill.positions == null) {
                fill.positions = new float[0];
            }
        }
    }

    /** No selected option (none loaded) applies no pack. */
    public void apply(IconPackOption option, ApplyCallback callback) {
        apply(option == null ? Collections.emptyList() : Collections.singletonList(option), callback);
    }

    /** Outside preview, the option's id is kept as the applied one. */
    @Override
    public void apply(List options, ApplyCallback callback) {
        if (!isPreview && !options.isEmpty() && ((IconPackOption) options.get(0)).bean != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString(PREF_APPLIED, ((IconPackOption) options.get(0)).bean.getId()).apply();
        }
        super.apply(options, callback);
    }

    public String getAppliedId() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_APPLIED, null);
    }

    @Override
    protected String entry() {
        return "icon_pack_name";
    }

    /** The first option's colour option as JSON, empty when none is chosen. */
    @Override
    protected String toValue(List options) {
        if (options == null || options.isEmpty() || ((IconPackOption) options.get(0)).bean == null) {
            return "";
        }
        return new Gson().toJson(((IconPackOption) options.get(0)).bean);
    }

    private static <T> T read(File file, Class<T> type) {
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new FileReader(file)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot read " + file, e);
            return null;
        }
    }
}
