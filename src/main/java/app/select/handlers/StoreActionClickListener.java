package app.select.handlers;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.welrovan.plauncher.R;
import com.welrovan.theme.ThemeStoreUtils;
import com.welrovan.theme.store.ThemeDownloadActivity;

/**
 * The theme-store kind of ActionClickListener: 4, the download screen's like. ActionClickListener
 * serves other screens too and stays out of the build until they exist.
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
    }
}
