/*
 * Builds the settings list from three fixed rows and seeds the switch from the stored preference.
 * The rows get sort keys 3, 2 and 1, are sorted with ItemComparator kind 1, and are handed to a
 * vertical RecyclerView. Switch changes go to SwitchCheckListener.
 */
package com.welrovan.sidebar;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.SwitchCheckListener;
import com.welrovan.plauncher.R;

import java.util.Collections;

import app.select.handlers.ItemComparator;
import sidebar.SideBarItemAdapter;

/**
 * Sidebar settings screen: its switch (SwitchCheckListener kind 1) turns the sidebar on or off in
 * the adapter's rows and in pref_desktop_enable_side_bar.
 */
public class SiderBarConfigActivity extends AppCompatActivity {
    public static int sFlags;

    /** The rows shown; null until the screen has built its list. */
    public SideBarItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sidebar_config_activity);
        // An unwritten preference reads as false, so on first run the sidebar shows as off.
        boolean on = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(SidebarContainerView.PREF_ENABLE_SIDE_BAR, false);
        adapter = new SideBarItemAdapter();
        adapter.items.add(new SidebarItem(R.string.sidebar_storage, 3));
        adapter.items.add(new SidebarItem(R.string.sidebar_tools, 2));
        adapter.items.add(new SidebarItem(R.string.sidebar_eye_protection, 1));
        Collections.sort(adapter.items, new ItemComparator(1));
        // Set before setAdapter so the first binding of the rows already sees the stored state.
        adapter.enabled = on;
        RecyclerView list = findViewById(R.id.sidebar_items);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        CompoundButton enable = findViewById(R.id.sidebar_enable_switch);
        // Checking before the listener is attached keeps this initial value from reaching
        // SwitchCheckListener.
        enable.setChecked(on);
        enable.setOnCheckedChangeListener(new SwitchCheckListener(this, 1));
    }
}
