/*
 * Builds a second icon pack section as a paged grid of IconPack2Option tiles backed by the options
 * list. createView adds four built-in options and starts a remote config request whose
 * IconPackConfigCallback is given this controller. It marks as selected any option whose name
 * equals the one saved under theme_icon_pack, and reports through the view model whether that
 * choice is a custom pack. It then attaches ThemeListAdapter and adds one indicator dot per eight
 * options. onConfigLoaded posts through sectionTitle, so it relies on createView having run.
 */
package iconpack;

import app.animation.MainTaskRunnable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.customization.model.iconpack.IconPack2Option;
import com.android.customization.picker.iconpack.IconPackSectionView;
import com.android.wallpaper.picker.SectionView;
import com.google.gson.reflect.TypeToken;
import com.ironsource.ay;
import com.welrovan.plauncher.R;
import com.lib.request.Request;

import java.util.ArrayList;

public final class IconPackV2SectionController implements app.iconcustom.CustomizationSection {
    /**
     * Tiles shown by the adapter, in display order; they are added in createView, so this list is
     * empty before then.
     */
    public final ArrayList options = new ArrayList();
    /**
     * Options whose name matches the saved preference; refreshSelectionState checks only the first
     * one.
     */
    public final ArrayList selectedOptions = new ArrayList();
    public IconPackTabAdapter tabAdapter;
    public ViewPager2 viewPager;
    public IconPackSectionView sectionView;
    public TextView sectionTitle;
    public Context context;
    public ThemeListAdapter adapter;
    public int selectedIndex;
    public final shape.ShapeStore settings;
    public final section.IconPackViewModel viewModel;
    public final section.IconPackStateLiveData state;
    /**
     * Names treated as built-in; "Default furry" is added as an option in createView but is not
     * listed here, so selecting it counts as a custom pack.
     */
    public static final ArrayList DEFAULT_ICON_PACKS;

    static {
        ArrayList arr = new ArrayList();
        DEFAULT_ICON_PACKS = arr;
        arr.add("Default");
        arr.add("Cube 3d");
        arr.add("Cube 3d 2");
    }

    public IconPackV2SectionController(shape.ShapeStore shapeStore, section.IconPackViewModel controller,
                                       section.IconPackStateLiveData stateLiveData) {
        this.settings = shapeStore;
        this.viewModel = controller;
        this.state = stateLiveData;
    }

    // Posts an update only when the loaded list size differs from the current options minus one
    public static void onConfigLoaded(IconPackV2SectionController controller, ArrayList list) {
        // Example: with the four built-in options added, a list of three entries posts nothing,
        // and any other size posts an update.
        if (list.size() != controller.options.size() - 1) {
            ArrayList newOptions = new ArrayList();
            // Posting through sectionTitle queues the update on the UI thread, so sectionTitle
            // must already have been set by createView.
            controller.sectionTitle.post(new ay(controller, 8, newOptions, list));
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public SectionView createView(Context context) {
        this.context = context;
        sectionView = (IconPackSectionView) LayoutInflater.from(context).inflate(R.layout.icon_pack_section_2_view, null);
        sectionTitle = sectionView.findViewById(R.id.section_title);

        viewPager = sectionView.findViewById(R.id.icon_style_rv);
        // The flag is set first, then the runnable runs synchronously on the calling thread rather
        // than being queued.
        settings.refreshPending = true;
        new MainTaskRunnable(settings, 15).run();
        // This is empty when nothing has been saved, which skips the selection loop below and
        // leaves selectedOptions empty.
        String iconPackList = PreferenceManager.getDefaultSharedPreferences(context).getString("theme_icon_pack", "");
        options.add(new IconPack2Option("Default", "", "", R.drawable.theme_defualt_phone));
        options.add(new IconPack2Option("Cube 3d", "", "", R.drawable.theme_cube_3d_default));
        options.add(new IconPack2Option("Cube 3d 2", "", "", R.drawable.theme_cube_3d_2_default));
        options.add(new IconPack2Option("Default furry", "", "", R.drawable.theme_cube_3d_3_default));
        TypeToken<IconPack2Option> typeToken = new TypeToken<>() {
        };
        Request.Companion companion = Request.Companion;
        String url = "https://cdn.example/test/250919/icon_pack_config.json";
        IconPackConfigCallback callback = new IconPackConfigCallback(this);
        Context context2 = sectionView.getContext();
        companion.getClass();
        // Results go to the IconPackConfigCallback built with this controller, and typeToken's
        // type describes the expected data.
        Request.Companion.newRetrofitReqData(context2, url, "configs", "", callback, typeToken.getType());

        if (!TextUtils.isEmpty(iconPackList)) {
            for (int j = 0; j < options.size(); j++) {
                IconPack2Option option = (IconPack2Option) options.get(j);
                String iconName = option.name;
                if (TextUtils.isEmpty(iconName)) {
                    continue;
                }
                // Only an option whose name equals the saved name counts as selected.
                if (iconPackList.equals(iconName)) {
                    selectedOptions.add(option);
                }
            }
        }
        // Publishes the custom-pack flag from the selection just computed.
        refreshSelectionState();
        adapter = new ThemeListAdapter(this, context);
        viewPager.setAdapter(adapter);
        // Ceiling of size / 8: the four built-in options give 0 + 1 = 1 dot, and nine options
        // would give 2.
        int n = options.size() / 8;
        if (options.size() % 8 > 0) {
            n++;
        }
        LinearLayout indicator = (LinearLayout) sectionView.findViewById(R.id.indicator);
        int width = (int) context.getResources().getDimension(R.dimen.preview_indicator_width);
        int height = (int) context.getResources().getDimension(R.dimen.preview_indicator_height);
        for (int i = 0; i < n; i++) {
            ImageView v = new ImageView(context);
            indicator.addView(v, new ViewGroup.LayoutParams(width, height));
            v.setImageResource(R.drawable.major_a_b);
            // Each dot is tinted with colorPrimary; DecodeState gets the finished row of dots.
            v.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
        }
        viewPager.registerOnPageChangeCallback(new DecodeState(indicator));
        return sectionView;
    }

    @Override
    public void release() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public void refreshSelectionState() {
        // Only the first selected option decides: an empty selection or a built-in name such as
        // "Cube 3d" sets the flag to false, and any other name sets it to true.
        if (selectedOptions.isEmpty() || DEFAULT_ICON_PACKS.contains(((IconPack2Option) selectedOptions.get(0))
                .name)) {
            viewModel.customIconPackSelected.getValue().setValue(false);
        } else {
            viewModel.customIconPackSelected.getValue().setValue(true);
        }
    }
}
