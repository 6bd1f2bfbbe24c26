/*
 * Shows a titled, three-column grid of wallpapers that are read entirely from the launching
 * intent's extras. The adapter gets its context, list and image options before it is attached to
 * the RecyclerView.
 */
package com.liveeffectlib.wallpaper;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.welrovan.plauncher.R;

import java.util.ArrayList;

import app.livewallpaper.TopLikeAdapter;

/**
 * A whole list of live wallpapers (extra_wallpaper_items) under a title (extra_title), three
 * thumbnails a row; a tap opens the wallpaper's preview.
 */
public class WallpaperListActivity extends AppCompatActivity {

    /**
     * Keys a caller must use when it puts the title and the parcelable wallpaper list into the
     * intent.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_WALLPAPER_ITEMS = "extra_wallpaper_items";

    public TopLikeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_wallpaper_list_activity);
        TextView title = findViewById(R.id.title);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        // The back view behaves exactly like the system back action.
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        // A missing extra gives null. The adapter then gets a fresh empty list instead, so a
        // launch without items shows an empty grid rather than null rows.
        ArrayList<WallpaperItem> items = getIntent().getParcelableArrayListExtra(EXTRA_WALLPAPER_ITEMS);
        adapter = new TopLikeAdapter();
        adapter.context = this;
        adapter.wallpapers = items != null ? items : new ArrayList<>();
        // Center-crop options passed to the adapter for the thumbnails it loads.
        adapter.optionsProvider = new RequestOptions().centerCrop();
        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
    }
}
