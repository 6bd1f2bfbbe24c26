package app.select.handlers;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.welrovan.plauncher.R;
import com.welrovan.theme.ThemeStoreUtils;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.android.wallpaperpicker.WallpaperPickerActivity;

/**
 * The store kinds of ActionClickListener: 4, the theme download screen's like; 8, leaving the
 * wallpaper picker's preview. ActionClickListener serves other screens too and stays out of the
 * build until they exist.
 */
public final class StoreActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public StoreActionClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        Object obj = this.target;
        switch (type) {
            case 4:
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) obj;
                String themeId = themeDownloadActivity.themeInfo.themeId;
                // The count and the liked state are read again from ThemeStoreUtils before
                // toggling, so the toggle starts from stored values rather than stale fields.
                themeDownloadActivity.likeNum = ThemeStoreUtils.getThemeLikeNum(themeDownloadActivity, themeDownloadActivity.themeInfo.likeCount, themeId);
                boolean themeIsLike = ThemeStoreUtils.getThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.themeId);
                themeDownloadActivity.isLike = themeIsLike;
                // Unliking takes one from the count. For example, likeNum 10 puts 9 in the text,
                // the store and themeInfo. The likeNum field itself keeps 10 until the next click
                // reads it again.
                if (themeIsLike) {
                    ThemeStoreUtils.setLikeNumMin(themeDownloadActivity.themeInfo);
                    themeDownloadActivity.likeNumText.setText(themeDownloadActivity.likeNum - 1 + "");
                    ThemeStoreUtils.setThemeLikeNum(themeDownloadActivity, themeDownloadActivity.likeNum - 1, themeDownloadActivity.themeInfo.themeId);
                    themeDownloadActivity.themeInfo.likeCount = themeDownloadActivity.likeNum - 1;
                    themeDownloadActivity.likeIcon.setImageResource(R.drawable.ic_love);
                    ThemeStoreUtils.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.themeId, false);
                    themeDownloadActivity.themeInfo.isLiked = false;
                } else {
                    ThemeStoreUtils.setLikeNumAdd(themeDownloadActivity.themeInfo);
                    themeDownloadActivity.likeNumText.setText(themeDownloadActivity.likeNum + 1 + "");
                    ThemeStoreUtils.setThemeLikeNum(themeDownloadActivity, themeDownloadActivity.likeNum + 1, themeDownloadActivity.themeInfo.themeId);
                    themeDownloadActivity.themeInfo.likeCount = themeDownloadActivity.likeNum + 1;
                    themeDownloadActivity.likeIcon.setImageResource(R.drawable.ic_love_selected);
                    ThemeStoreUtils.setThemeIsLike(themeDownloadActivity, themeDownloadActivity.themeInfo.themeId, true);
                    themeDownloadActivity.themeInfo.isLiked = true;
                }
                // The animation plays for both like and unlike.
                themeDownloadActivity.likeIcon.startAnimation(AnimationUtils.loadAnimation(themeDownloadActivity, R.anim.like_icon_anim));
                return;
            case 8:
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) obj;
                // A click only acts in preview mode. It restores the wallpaper list and hides the
                // preview controls.
                if (wallpaperPickerActivity.previewMode) {
                    wallpaperPickerActivity.previewPanel.setVisibility(View.GONE);
                    wallpaperPickerActivity.previewActionBar.setVisibility(View.GONE);
                    wallpaperPickerActivity.scrollView.scrollTo(0, 0);
                    // One child, at index 0, is removed every time preview mode is left, so
                    // entering preview must have put a view there.
                    wallpaperPickerActivity.wallpaperStrip.removeViewAt(0);
                    wallpaperPickerActivity.wallpaperList.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.actionBar.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.applyButton.setVisibility(View.GONE);
                    wallpaperPickerActivity.cancelButton.setVisibility(View.GONE);
                    // Clearing the flag makes further clicks no-ops until preview mode is entered
                    // again.
                    wallpaperPickerActivity.previewMode = false;
                    return;
                }
                return;
        }
    }
}
