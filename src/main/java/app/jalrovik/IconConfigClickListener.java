/*
 * Dialog button handler that launches DeleteConfigCoroutine for the stored context and icon config
 * on the IO dispatcher. The coroutine runs in the HomeActivity's lifecycle scope, so it is
 * cancelled if the activity is destroyed before it finishes. Neither the dialog nor the pressed
 * button affects what runs.
 */
package app.jalrovik;

import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.galnerel.edit.studio.HomeActivity;
import com.galnerel.edit.studio.bean.IconConfig;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
        String[] items = HomeActivity.presetTitles;
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this.homeActivity);
        // The lambda gets a null completion because launch creates the running copy with its own
        // continuation.
        BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) (new DeleteConfigCoroutine(configContext, config, (Continuation) null)));
    }
}
