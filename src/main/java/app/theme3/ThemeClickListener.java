/*
 * Shared click handler whose action field picks one of three behaviours: opening the theme apply
 * screen for a list item, applying or dismissing a recommended wallpaper, or showing a color
 * picker for one RGB light slot. The second constructor fixes the action at 2 for the color
 * picker. In onClick, owner and data are cast to the types the chosen branch expects, so an action
 * that does not match its owner fails with ClassCastException.
 */
package app.theme3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.MultiRoleHandler;

import com.android.wallpaper.model.NetworkWallpaperInfo;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.liveeffectlib.colorpicker.ColorPickerDialog;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

import java.io.Serializable;

import app.theme.model.ThemeInfo;
import app.recommend.RecommendHolder;
import app.recommend.RecommendViewHolder;

public final class ThemeClickListener implements View.OnClickListener {
    // 0: open a theme, 1: recommended wallpaper, otherwise: RGB light color pick
    public final int action;
    public final Object owner;
    public final Object data;
    /**
     * Item position, sent to the apply screen, used as the index into wallpaperUris, or used as
     * the index into the colors array, depending on the action.
     */
    public final int position;

    public ThemeClickListener(RecyclerView.Adapter adapter, Object theme, int position, int action) {
        this.action = action;
        this.owner = adapter;
        this.data = theme;
        this.position = position;
    }

    public ThemeClickListener(RGBLightSettingActivity rgb, int position, ImageView color) {
        this.action = 2;
        this.owner = rgb;
        this.position = position;
        this.data = color;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ThemeListAdapter adapter = (ThemeListAdapter) owner;
                Intent intent = new Intent(adapter.context, ThemeApplyActivity.class);
                ThemeInfo themeInfo = (ThemeInfo) data;
                intent.putExtra("theme_data", themeInfo);
                intent.putExtra("position", position);
                // The icon background color is looked up in the adapter's iconBgColors by the
                // theme's package name and passed on as a Serializable extra.
                intent.putExtra("theme_icon_bg_color", (Serializable) adapter.iconBgColors.get(themeInfo.packageName));
                adapter.context.startActivity(intent);
                break;
            case 1:
                RecommendViewHolder viewHolder = (RecommendViewHolder) data;
                // the last item closes the recommendation sheet instead of picking a wallpaper
                if (viewHolder.getBindingAdapterPosition() == ((RecommendHolder) owner).infoHolder.wallpaperUris.size() - 1) {
                    // Reached for the last binding position. The sheet is removed only when the
                    // wallpaper_recommend_section_bottom_show resource is true and a fragment with
                    // that tag exists; otherwise the click does nothing.
                    if (((RecommendHolder) owner).infoHolder.activity.getResources().getBoolean(R.bool.wallpaper_recommend_section_bottom_show)) {
                        FragmentManager fragmentManager =
                                ((AppCompatActivity) ((RecommendHolder) owner).infoHolder.activity)
                                        .getSupportFragmentManager();
                        Fragment f =
                                fragmentManager.findFragmentByTag("WallpaperRecommendBottomSheetFragment");
                        if (f != null) {
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            ft.remove(f);
                            // commitAllowingStateLoss lets the removal go through even after the
                            // activity has saved its state, where a plain commit would throw.
                            ft.commitAllowingStateLoss();
                        }
                    }
                } else {
                    // The URI is picked by the stored position, not the binding position checked
                    // above, and is kept as selectedWallpaper before it is applied.
                    Uri uri = (Uri) ((RecommendHolder) owner).infoHolder.wallpaperUris.get(position);
                    ((RecommendHolder) owner).infoHolder.selectedWallpaper = new NetworkWallpaperInfo(uri);
                    ((RecommendHolder) owner).infoHolder.applyWallpaper(((RecommendHolder) owner).infoHolder.selectedWallpaper);
                }
                break;
            default:
                RGBLightSettingActivity rgb = (RGBLightSettingActivity) owner;
                // The dialog opens on the slot's current color taken from rgb.colors.
                ColorPickerDialog dialog = new ColorPickerDialog(rgb, rgb.colors[position]);
                // The dialog's listener is a MultiRoleHandler that is given this listener
                // instance.
                dialog.listener = new MultiRoleHandler(this, 17);
                dialog.setAlphaSliderVisible(true);
                dialog.setHexValueEnabled(false);
                dialog.show();
                break;
        }
    }
}
