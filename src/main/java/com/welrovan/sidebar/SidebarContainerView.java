/*
 * Inflates the sidebar layout into this view and then wires each panel view to its click handler.
 * The handle toggles the panel between shown and gone, and each time it opens it recomputes the
 * storage ring through storageHolder. The tools entries route through shared click handlers that
 * take the host, the menu or this view plus a kind number. Eye protection and settings start their
 * activities from the constructor's context.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.material.widget.FloatingActionMenu;
import com.welrovan.plauncher.R;

import app.animation.ClickHandler2;
import app.select.handlers.ActionClickListener;
import listener.ListenerHolder;
import tools.SidebarHost;

/**
 * The home screen's side panel, shown while pref_desktop_enable_side_bar is on: a handle on the
 * screen's edge opens the panel with the storage card (opens the storage manager), the tools menu
 * (music, calculator, battery usage, ring volume), eye protection and the sidebar settings.
 */
public class SidebarContainerView extends LinearLayout {
    public static final String PREF_ENABLE_SIDE_BAR = "pref_desktop_enable_side_bar";

    public final SidebarHost host;
    public final View panel;
    public StorageViewHolder storageHolder;
    public final FloatingActionMenu toolsMenu;

    public SidebarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Attaching to this view makes the layout's views its children, so every findViewById
        // below depends on this call coming first.
        LayoutInflater.from(context).inflate(R.layout.sidebar_container, this, true);
        host = new SidebarHost(context);
        panel = findViewById(R.id.sidebar_panel);
        // storageHolder is read only when the handle is clicked, after the constructor has
        // assigned it further down.
        findViewById(R.id.sidebar_handle).setOnClickListener(v -> {
            // Any state other than VISIBLE, including INVISIBLE, counts as closed, so the click
            // opens the panel.
            boolean open = panel.getVisibility() != VISIBLE;
            panel.setVisibility(open ? VISIBLE : GONE);
            if (open) {
                // The ring is refreshed only when the panel opens, so it shows storage as of the
                // last opening.
                storageHolder.storageView.showDataUsage();
            }
        });

        View card = findViewById(R.id.sidebar_storage_card);
        storageHolder = new StorageViewHolder(card);
        // The holder's fields are filled after its construction, and the handle's click needs
        // storageView set here.
        storageHolder.context = context;
        storageHolder.contentView = card;
        storageHolder.storageView = findViewById(R.id.sidebar_storage_ring);
        card.setOnClickListener(new StorageOpenClickListener(context));

        toolsMenu = findViewById(R.id.sidebar_tools_menu);
        // the title opens and closes the menu like its button
        ListenerHolder title = new ListenerHolder();
        title.listener = new SidebarClickListener(toolsMenu, 1);
        findViewById(R.id.sidebar_tools_title).setOnClickListener(new ClickHandler2(title, 5));
        findViewById(R.id.sidebar_music).setOnClickListener(new ClickHandler2(host, 4));
        findViewById(R.id.sidebar_calculator).setOnClickListener(
                new ActionClickListener(host, 1));
        findViewById(R.id.sidebar_battery).setOnClickListener(new SidebarClickListener(this, 0));
        findViewById(R.id.sidebar_ring).setOnClickListener(new SidebarClickListener(host, 3));

        findViewById(R.id.sidebar_eye_protection).setOnClickListener(
                v -> context.startActivity(new Intent(context, EyeProtectionActivity.class)));
        findViewById(R.id.sidebar_settings).setOnClickListener(
                v -> context.startActivity(new Intent(context, SiderBarConfigActivity.class)));
    }
}
