package preview;

import com.extra.iconshape.activity.IconShapeSettingActivity;

import app.animation.MainTaskRunnable;
import iconshape.ShapeItem;

/** Shows one shape preview built by MainTaskRunnable 4 on the settings screen (UI thread). */
public final class PreviewUpdateRunnable implements Runnable {
    public final MainTaskRunnable task;
    public final ShapeItem item;
    public final int index;

    public PreviewUpdateRunnable(MainTaskRunnable task, ShapeItem item, int index) {
        this.task = task;
        this.item = item;
        this.index = index;
    }

    @Override
    public void run() {
        ((IconShapeSettingActivity) task.mTarget).showPreview(index, item.getPreview());
    }
}
