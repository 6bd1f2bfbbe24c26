/*
 * Coroutine body that shows a short "Loading" toast using the list's context and makes the loading
 * view visible. create builds a fresh instance for each run, invoke feeds that instance Unit, and
 * invokeSuspend finishes in one step without suspending.
 */
package app.clock.widget;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowLoadingToast extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RecyclerView list;

    public final View loadingView;

    public ShowLoadingToast(RecyclerView recyclerView, View view, Continuation continuation) {
        super(2, continuation);
        this.list = recyclerView;
        this.loadingView = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowLoadingToast(this.list, this.loadingView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowLoadingToast) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure handed in as the resume value is rethrown before any UI is touched.
        ResultKt.throwOnFailure(obj);

        // Both the toast and the visibility change touch the UI, so this must run on the main
        // thread.
        Toast.makeText(this.list.getContext(), "Loading", Toast.LENGTH_SHORT).show();
        this.loadingView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
