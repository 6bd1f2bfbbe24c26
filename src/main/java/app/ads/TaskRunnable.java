/*
 * Runs one of three deferred actions, chosen by type, on a target passed as Object: type 0 treats
 * it as an AdmobAdItem and reloads it, type 1 calls TestSuiteActivity.d on it, and any other type
 * plays it as a MediaTask. Each branch casts the target, so the object must match the type it was
 * created with.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

import java.util.Objects;

import tasks.LocalWallpaperScanTask;
import app.binding.DebugFlags;
import app.media.MediaTask;

public final class TaskRunnable implements Runnable {
    /**
     * Cast per type when run; an object that does not match the type throws ClassCastException at
     * that point.
     */
    public final Object target;
    public final int type;

    public TaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdmobAdItem admobAdItem = (AdmobAdItem) this.target;
                // Before the manager is ready a type-0 task returns without reloading.
                if (!AdManager.managerReady) {
                    admobAdItem.getClass();
                    return;
                }
                Activity activity = admobAdItem.activity;
                if (activity != null) {
                    Objects.toString(activity.getIntent());
                }
                // With DebugFlags.enabled, an item with an activity on a device whose brand is
                // realme, in any letter case, posts a LocalWallpaperScanTask to the decor view
                // instead of reloading; if posting throws, the stack trace is printed and no
                // reload happens.
                if (DebugFlags.enabled && admobAdItem.activity != null && "realme".equalsIgnoreCase(Build.BRAND)) {
                    try {
                        admobAdItem.activity.getWindow().getDecorView().postDelayed(new LocalWallpaperScanTask(admobAdItem, 6), 0L);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // In every other case the item reloads immediately on this thread.
                admobAdItem.reload();
                return;
            case 1:
                TestSuiteActivity.d((TestSuiteActivity) this.target);
                return;
            default:
                MediaTask mediaTask = (MediaTask) this.target;
                mediaTask.play();
                return;
        }
    }
}
