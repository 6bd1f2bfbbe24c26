/*
 * Click handler for a store theme entry that decides where to send the user. A file theme goes to
 * the apply screen when its file exists under FileUtils.themeDir or when it has no download URL,
 * and to the download screen otherwise. For any other theme, its package name is passed to
 * NetworkUtils.openPackage.
 */
package app.theme3;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.io.File;

import app.colorinfo.NetworkUtils;
import app.theme.model.ThemeInfo;
import app.util.FileUtils;

public final class ThemeDownloadClickListener implements View.OnClickListener {
    public final ThemeInfo theme;
    public final int position;
    public final ThemeStoreAdapter owner;

    public ThemeDownloadClickListener(ThemeStoreAdapter adapter, ThemeInfo theme, int position) {
        this.owner = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (theme.isFileTheme) {
            // apply when the file is already there or there is nothing to download
            if (new File(FileUtils.themeDir + theme.fileName)
                    .exists() || TextUtils.isEmpty(theme.downloadUrl)) {
                // For example, a file already present in themeDir leads here even when a download
                // URL is set.
                Intent intent = new Intent(owner.activity, ThemeApplyActivity.class);
                intent.putExtra("theme_data", theme);
                intent.putExtra("position", position);
                owner.activity.startActivity(intent);
            } else {
                // The download screen receives only the theme, without the list position that the
                // apply screen gets.
                Intent intent = new Intent(owner.activity, ThemeDownloadActivity.class);
                intent.putExtra("theme_data", theme);
                owner.activity.startActivity(intent);
            }
        } else {
            NetworkUtils.openPackage(owner.activity, theme.packageName);
        }
    }
}
