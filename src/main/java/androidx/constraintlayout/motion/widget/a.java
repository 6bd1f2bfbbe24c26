package androidx.constraintlayout.motion.widget;

import app.animation.ResultDispatcher;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import freestyle.FreeStyleAdapterItem;

/**
 * Posted by app.animation.ResultDispatcher.onItemSelected on the free-style settings screen's UI
 * thread: the picked style becomes the item at its position and the adapter's selection.
 */
public final class a implements Runnable {

    private final ResultDispatcher dispatcher;
    private final int position;
    private final FreeStyleItemBean item;

    public a(ResultDispatcher dispatcher, int position, FreeStyleItemBean item) {
        this.dispatcher = dispatcher;
        this.position = position;
        this.item = item;
    }

    @Override
    public void run() {
        FreeStyleAdapterItem adapter = ((FreeStyleSettingActivity) dispatcher.target).adapter;
        if (position < adapter.items.size()) {
            adapter.items.set(position, item);
        } else {
            adapter.items.add(item);
        }
        adapter.selection = position;
    }
}
