package com.liveeffectlib.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.livewallpaper.TopLikeAdapter;

/**
 * The row of most-liked live wallpapers: thumbnails side by side (adapter, filled by the list it
 * belongs to); a tap opens the wallpaper's preview.
 */
public class TopLikeRecyclerView extends RecyclerView {

    public final TopLikeAdapter adapter = new TopLikeAdapter();

    public TopLikeRecyclerView(Context context) {
        this(context, null);
    }

    public TopLikeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter.context = context;
        adapter.wallpapers = new ArrayList();
        adapter.optionsProvider = new RequestOptions().centerCrop();
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(adapter);
    }
}
