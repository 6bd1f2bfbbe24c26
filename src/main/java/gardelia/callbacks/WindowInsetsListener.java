/*
 * Applies system insets to the preview activity's bars: the bottom bar's bottom margin becomes the
 * navigation bar height, and the top bar's top margin becomes the larger of the status bar top and
 * the display cutout top. The insets are returned unchanged, so child views still receive them.
 */
package gardelia.callbacks;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.welrovan.theme.store.livewallpaper.gardelia.VideoPreviewActivity;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final VideoPreviewActivity activity;

    public WindowInsetsListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        // Example: a status bar top of 63 px and a cutout top of 80 px give a top margin of 80 px.
        Insets cutouts = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
        Insets navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

        ((ViewGroup.MarginLayoutParams) this.activity.bottomBar.getLayoutParams()).bottomMargin = navBars.bottom;
        ((ViewGroup.MarginLayoutParams) this.activity.topBar.getLayoutParams()).topMargin = Math.max(systemBars.top, cutouts.top);

        return insets;
    }
}
