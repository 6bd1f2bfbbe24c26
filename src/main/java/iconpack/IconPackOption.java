package iconpack;

import android.text.TextUtils;
import android.view.View;

import com.android.customization.model.color.ColorCustomOption;
import com.android.wallpaper.util.IconColorOptionBean;

import option.OptionState;
import option.WallpaperItem2;

/** One colour option of an icon pack, shown on its tag's page (category). */
public class IconPackOption implements WallpaperItem2 {
    public final IconColorOptionBean bean;
    public final String category;

    public IconPackOption(IconColorOptionBean bean, String category) {
        this.bean = bean;
        this.category = category;
    }

    @Override
    public String getTitle() {
        return bean != null ? bean.getId() : category;
    }

    /** Applied when the loader's applied option has this id. */
    @Override
    public boolean isActive(OptionState state) {
        return bean != null && state instanceof IconPackDataLoader
                && TextUtils.equals(bean.getId(), ((IconPackDataLoader) state).getAppliedId());
    }

    /** The tile takes the first background colour of the first pinned set. */
    @Override
    public void bindThumbnailTile(View view) {
        if (bean == null || bean.getIcon_colors().isEmpty()) {
            return;
        }
        ColorCustomOption pin = bean.getIcon_colors().get(0);
        if (!pin.getBackgroundColors().isEmpty() && pin.getBackgroundColors().get(0).getColors().length > 0) {
            view.setBackgroundColor(pin.getBackgroundColors().get(0).getColors()[0]);
        }
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }
}
