/*
 * Delayed task whose kind picks the work: kind 0 casts target to PreviewLoadCallback and calls
 * updateSurface(flag) on its activity, while any other kind casts it to WallpaperPickerActivity. A
 * target of the wrong type for its kind fails at the cast.
 */
package app.live.preview;

import android.view.View;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.liveeffectlib.preview.PreviewActivity;

public final class DeferredAction implements Runnable {
    // 0: refresh the preview surface; otherwise: update the wallpaper picker window
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DeferredAction(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                PreviewLoadCallback callback = (PreviewLoadCallback) target;
                PreviewActivity previewActivity = callback.activity;
                previewActivity.updateSurface(flag);
                break;
            default:
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) target;
                wallpaperPickerActivity.getClass();
                int i2 = 0;
                // With flag true the preview view is hidden and the window is left alone. With
                // flag false, i2 stays 0: if the window flags hold bit 1048576, the masked value
                // is 1048576, not 0, so setFlags(0, 1048576) clears that bit; if the bit is
                // already clear, nothing changes.
                if (flag) {
                    i2 = 1048576;
                }
                if (!flag) {
                    if (i2 != (wallpaperPickerActivity.getWindow().getAttributes().flags & 1048576)) {
                        wallpaperPickerActivity.getWindow().setFlags(i2, 1048576);
                        break;
                    }
                } else {
                    wallpaperPickerActivity.previewView.setVisibility(View.INVISIBLE);
                    break;
                }
                break;
        }
    }
}
