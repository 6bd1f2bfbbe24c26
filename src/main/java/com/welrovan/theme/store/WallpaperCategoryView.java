/*
 * Shows a grid of wallpaper categories in a tab, where each cell pairs a thumbnail with a category
 * name by index. When a cell is tapped, WallpaperEachCategoryActivity opens with the cell's tag as
 * the "wallpaper_data" extra, and that activity reads the extra back as the category name String.
 * onCreate builds and attaches the adapter, and update only refreshes it once it exists. The
 * constructor casts its context to Activity, so the view can only be inflated inside an Activity.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welrovan.plauncher.R;

import helper.AnalyticsHelper;

import java.io.Serializable;

import app.theme3.WallpaperCategoryAdapter;

public class WallpaperCategoryView extends TabView
		implements AdapterView.OnItemClickListener {
	public final Activity activity;

	public GridView categoryGrid;
	public WallpaperCategoryAdapter adapter;

	public WallpaperCategoryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WallpaperCategoryView(Context context, AttributeSet attributeset,
			int i) {
		super(context, attributeset, i);

		// The cast throws ClassCastException if the view is inflated with a non-Activity context,
		// such as an application or wrapped context.
		activity = (Activity) context;
		LayoutInflater.from(activity).inflate(
				R.layout.wallpaper_category_view, this, true);
	}

	@Override
	public final void onCreate() {
		categoryGrid = (GridView) findViewById(R.id.category_grid);
		// This view is both the tab and the click listener, so every tap comes back to onItemClick
		// below.
		categoryGrid.setOnItemClickListener(this);

		WallpaperCategoryAdapter categoryAdapter = new WallpaperCategoryAdapter();
		// The order of thumbnails must match the order of the wallpaper_categories_name array,
		// because the adapter pairs icon and name by index.
		categoryAdapter.thumbnails = new int[]{R.drawable.wallpaper_categories_scenery, R.drawable.wallpaper_categories_animal,
				R.drawable.wallpaper_categories_plants, R.drawable.wallpaper_categories_people,
				R.drawable.wallpaper_categories_still_life, R.drawable.wallpaper_categories_sports,
				R.drawable.wallpaper_categories_city, R.drawable.wallpaper_categories_galaxies,
				R.drawable.wallpaper_categories_food, R.drawable.wallpaper_categories_dreamworld,
				R.drawable.wallpaper_categories_cartoon, R.drawable.wallpaper_categories_love,
				R.drawable.wallpaper_categories_arts, R.drawable.wallpaper_categories_simplicity,
				R.drawable.wallpaper_categories_car, R.drawable.wallpaper_categories_technology,
				R.drawable.wallpaper_categories_festival, R.drawable.wallpaper_categories_solid_color,
				R.drawable.wallpaper_categories_others};
		categoryAdapter.names = new String[19];
		Context context = activity;
		categoryAdapter.mContext = context;
		// This string is the value of Context.LAYOUT_INFLATER_SERVICE, so the adapter gets the
		// activity's layout inflater.
		categoryAdapter.mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
		int columns = context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
		int spacing = context.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
		// Cell height: the cell width (screen width minus the gaps, split among the columns), 3% more
		categoryAdapter.itemHeight = (int) ((AnalyticsHelper.screenWidth - (columns + 1) * spacing) / columns * 1.03F);
		// The resource array replaces the 19-slot placeholder, so the name count comes from
		// resources and must line up with the thumbnail array.
		categoryAdapter.names = context.getResources().getStringArray(R.array.wallpaper_categories_name);
		adapter = categoryAdapter;
		categoryGrid.setAdapter(categoryAdapter);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getContext(),
				WallpaperEachCategoryActivity.class);
		// The tag is cast to Serializable, so the adapter must set a String tag on each cell; any
		// other tag type fails here or in the receiving activity's String cast.
		intent.putExtra("wallpaper_data", (Serializable) view.getTag());
		((Activity) getContext()).startActivityForResult(intent, 1);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public final void update() {
		// The guard covers update being called before onCreate has built the adapter.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

}
