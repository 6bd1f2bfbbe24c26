/*
 * Shows the storage ring as its image and fills it in from the data partition's block counts.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows a StorageRingDrawable; showDataUsage fills it with the used share of the data partition. */
public class StorageManageView extends ImageView {
    public final StorageRingDrawable ringDrawable = new StorageRingDrawable();

    public StorageManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(ringDrawable);
    }

    public void showDataUsage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long total = statFs.getBlockCountLong();
        // Multiplying in long before dividing keeps precision, and zero total gives 0 instead of
        // dividing by zero. For example, 750 used of 1000 blocks gives 750 × 360 / 1000 = 270
        // degrees.
        ringDrawable.sweepAngle = total == 0 ? 0
                : (int) ((total - statFs.getAvailableBlocksLong()) * 360 / total);
        // sweepAngle is a plain field, so the ring needs an explicit redraw.
        ringDrawable.invalidateSelf();
    }
}
