package app.jalrovik;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.galnerel.edit.studio.HomeActivity;
import com.galnerel.edit.studio.bean.IconConfig;

import eb.c0_2;
import eb.m0_2;

import ka.c_2;

import ta.p_2;

/**
 * Dialog click handler that starts DeleteConfigCoroutine for the captured config in the
 * HomeActivity lifecycle scope. The job is therefore tied to that activity's lifecycle.
 */
public final class IconConfigClickListener
        implements DialogInterface.OnClickListener {
    public final Context context;
    public final IconConfig iconConfig;
    public final HomeActivity homeActivity;

    public IconConfigClickListener(HomeActivity homeActivity, Context context, IconConfig iconConfig) {
        this.homeActivity = homeActivity;
        this.context = context;
        this.iconConfig = iconConfig;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Context configContext = this.context;
        IconConfig config = this.iconConfig;
        String[] items = HomeActivity.ITEMS;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.homeActivity);
        lb.e defaultDispatcher = m0_2.a;
        // The clicked button (which) is ignored, so any button wired to this listener runs the
        // deletion.
        c0_2.l(lifecycleScope, lb.d.a_4, (p_2) (new DeleteConfigCoroutine(configContext, config, (c_2) null)), 2);
    }
}
