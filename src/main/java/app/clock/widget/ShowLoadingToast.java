package app.clock.widget;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import eb.z_2;

import ha.n_2;

import ta.p_2;

/**
 * Coroutine block that shows a short "Loading" toast and makes the loading view visible. It
 * touches views, so it must run on the main thread.
 */
public final class ShowLoadingToast extends ma.i_2 implements p_2 {

    public final RecyclerView list;

    public final View loadingView;

    public ShowLoadingToast(RecyclerView recyclerView, View view, ka.c_2 continuation) {
        super(2, continuation);
        this.list = recyclerView;
        this.loadingView = view;
    }

    @Override
    public final ka.c_2 create(Object obj, ka.c_2 continuation) {
        // Each create returns a fresh block bound to the new continuation, carrying the same list
        // and view.
        return new ShowLoadingToast(this.list, this.loadingView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowLoadingToast) create((z_2) obj, (ka.c_2) obj2)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xb.l.M(obj);

        Toast.makeText(this.list.getContext(), "Loading", Toast.LENGTH_SHORT).show();
        this.loadingView.setVisibility(View.VISIBLE);
        return n_2.a;
    }
}
