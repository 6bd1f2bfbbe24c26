/*
 * An accessibility delegate that sets a fixed unique id on the node info of the view it is
 * attached to, after the default node setup runs.
 */
package com.android.customization.model.color;

import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class UniqueIdAccessibilityDelegate extends View.AccessibilityDelegate {
    public final String uniqueId;

    public UniqueIdAccessibilityDelegate(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view,
            AccessibilityNodeInfo nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // setUniqueId exists only from API 33, so older devices keep the default node info.
        if (Build.VERSION.SDK_INT >= 33) {
            nodeInfo.setUniqueId(this.uniqueId);
        }
    }
}
