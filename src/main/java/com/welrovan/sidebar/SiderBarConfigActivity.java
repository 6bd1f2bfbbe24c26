package com.welrovan.sidebar;

import androidx.appcompat.app.AppCompatActivity;

import sidebar.SideBarItemAdapter;

/**
 * Sidebar settings screen: its switch (SwitchCheckListener kind 1) turns the sidebar on or off in
 * the adapter's rows and in pref_desktop_enable_side_bar.
 */
public class SiderBarConfigActivity extends AppCompatActivity {
    public static int sFlags;

    /** The rows shown; null until the screen has built its list. */
    public SideBarItemAdapter adapter;
}
