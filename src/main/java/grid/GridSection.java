package grid;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.mask.IconMaskOption;
import com.welrovan.plauncher.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.animation.ActionDispatcher;
import app.iconcustom.CustomizationSection;
import app.iconcustom.IconCustomizationFragment;
import app.weather.WeatherRunnable;
import option.WallpaperItem2;
import section.IconPackStateLiveData;
import shape.ShapeStore;
import uri.IconStrokeUriProvider;
import wallpaper.WallpaperPageAdapter;
import wallpaper.WallpaperPageSelectListener;

/**
 * Icon mask section. The first of options is the mask in use: picking a mask moves it to the
 * front and applies it at once, and the edit button's scale bar changes the first mask in place.
 * Shown only while the grid-control provider is there.
 */
public class GridSection implements CustomizationSection, WallpaperPageSelectListener {
    public final FragmentActivity activity;
    public final ShapeStore store;
    public final GridController controller;
    public final IconPackStateLiveData state;
    public ArrayList options = new ArrayList();
    /** The option selector of the shown view; null while no view is shown. */
    public WallpaperPageAdapter listener;
    public View view;

    public GridSection(FragmentActivity activity, ShapeStore store, GridController controller,
                       IconPackStateLiveData state) {
        this.activity = activity;
        this.store = store;
        this.controller = controller;
        this.state = state;
    }

    @Override
    public boolean isAvailable(Context context) {
        return controller.isAvailable();
    }

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.picker_option_section, null);
        ((TextView) view.findViewById(R.id.section_title)).setText(R.string.picker_section_icon_mask);
        // The edit button opens the placement sheet's scale bar for the mask in use (ActionDispatcher).
        view.findViewById(R.id.section_edit).setOnClickListener(v -> IconCustomizationFragment.showIconEditSheet(
                activity.getSupportFragmentManager(), 3, new ActionDispatcher(this, 0)));
        RecyclerView list = view.findViewById(R.id.section_options);
        if (options.isEmpty()) {
            options = loadMasks(context, controller);
        }
        listener = new WallpaperPageAdapter(list, options);
        if (!options.isEmpty()) {
            listener.appliedOptions.add(options.get(0));
        }
        listener.listeners.add(this);
        listener.setLoader(null);
        return view;
    }

    @Override
    public void release() {
        listener = null;
        view = null;
    }

    @Override
    public void onPageSelected(WallpaperItem2 picked) {
        options.remove(picked);
        options.add(0, picked);
        if (listener != null) {
            listener.appliedOptions = new ArrayList(options.subList(0, 1));
            listener.adapter.notifyDataSetChanged();
        }
        refresh(this);
    }

    /**
     * Writes the first mask to "icon_mask_name" on the provider's executor (WeatherRunnable 1);
     * when exactly one row was updated and the view is still shown, the preview is redrawn
     * (CallbackAdapter 17). Without options nothing is written.
     */
    public static void refresh(GridSection section) {
        if (section.options.isEmpty()) {
            return;
        }
        IconStrokeUriProvider.executor.submit(new WeatherRunnable(section, 1));
    }

    /**
     * The app's masks (arrays icon_mask_names / icon_mask_titles), the one in the provider's
     * "icon_mask_name" first, with its scale and offsets.
     */
    static ArrayList loadMasks(Context context, GridController controller) {
        String[] names = context.getResources().getStringArray(R.array.icon_mask_names);
        String[] titles = context.getResources().getStringArray(R.array.icon_mask_titles);
        ArrayList masks = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            masks.add(new IconMaskOption(titles[i], 0, names[i]));
        }
        try (Cursor cursor = context.getContentResolver().query(
                controller.client.c.getUri("icon_mask_name"), null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                JSONObject stored = new JSONObject(cursor.getString(0));
                for (Object option : masks) {
                    IconMaskOption mask = (IconMaskOption) option;
                    if (mask.iconMaskName.equals(stored.optString("mask_name"))) {
                        mask.scale = (float) stored.optDouble("mask_scale", 1.0);
                        mask.offsetX = (float) stored.optDouble("mask_offsetX", 0.0);
                        mask.offsetY = (float) stored.optDouble("mask_offsetY", 0.0);
                        masks.remove(mask);
                        masks.add(0, mask);
                        break;
                    }
                }
            }
        } catch (JSONException | RuntimeException e) {
            Log.w("GridSection", "stored mask not read", e);
        }
        return masks;
    }
}
