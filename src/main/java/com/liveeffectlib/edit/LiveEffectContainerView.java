/*
 * Lays one row of effect tiles out as a horizontal RecyclerView. The constructor sets a
 * left-to-right linear layout and an EffectListAdapter built from this view, the row's effects and
 * its mode, and keeps the owning panel in effectContainerView.
 */
package com.liveeffectlib.edit;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dialog.EffectListAdapter;

/** One row of the effect panel: its effects side by side, tapped through its adapter. */
public class LiveEffectContainerView extends RecyclerView {

    public final EffectContainerView effectContainerView;
    public final EffectListAdapter adapter;

    public LiveEffectContainerView(Context context, EffectContainerView effectContainerView, ArrayList effects, int mode) {
        super(context);
        this.effectContainerView = effectContainerView;
        // false means the layout is not reversed, so the first effect shows at the start of the
        // row.
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new EffectListAdapter(this, effects, mode);
        setAdapter(adapter);
    }
}
