/*
 * Click handler for one theme list item: the constructor captures the clock bean, dialog, list,
 * adapter, position and item view, and each click launches a ClockClickBlock coroutine that
 * receives those values along with the bean's name.
 */
package app.clock.widget;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.cmnwidgetsdk.bean.ClockFreeStyleBean;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ClockClickListener implements View.OnClickListener {

    public final ClockFreeStyleBean bean;

    public final WidgetRequestDialog owner;

    public final RecyclerView list;

    public final ThemeItemAdapter adapter;

    public final int position;

    public final View view;

    public ClockClickListener(ClockFreeStyleBean clockFreeStyleBean, WidgetRequestDialog widgetRequestDialog, RecyclerView recyclerView, ThemeItemAdapter themeItemAdapter, int i, View view) {
        this.bean = clockFreeStyleBean;
        this.owner = widgetRequestDialog;
        this.list = recyclerView;
        this.adapter = themeItemAdapter;
        this.position = i;
        this.view = view;
    }

    /**
     * The view passed to onClick is not used; the coroutine gets the view stored at construction,
     * and the bean's name is read at click time. The scope belongs to the dialog's lifecycle, so
     * the launched work is cancelled when that lifecycle is destroyed.
     */
    @Override
    public final void onClick(View view) {
        // Runs the click handling in the owner's lifecycle scope on the IO dispatcher
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.owner), Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) new ClockClickBlock(this.list, this.owner, this.bean, this.bean.getName(), this.adapter, this.position, this.view, null));
    }
}
