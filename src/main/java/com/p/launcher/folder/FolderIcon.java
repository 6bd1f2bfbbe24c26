package com.p.launcher.folder;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.p.launcher.BubbleTextView;
import com.p.launcher.Launcher;
import com.p.launcher.Utilities;
import com.p.launcher.Workspace;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder on the desktop: a folder icon with its title. A tap opens it over the workspace: its
 * apps in pages of COLUMNS x ROWS icons (a FolderPagedView, whose tap beside the icons shows the
 * next page); back or a tap beside the panel closes it. Saved in the workspace's items as
 * "folder:" + encoded title + ":" + the apps' flattened components joined by ','.
 */
public class FolderIcon extends BubbleTextView {

    public static final String PREFIX = "folder:";
    public static final int COLUMNS = 3;
    public static final int ROWS = 3;

    public final CharSequence title;
    public final ArrayList<ComponentName> apps;
    private final Workspace workspace;
    /** The open folder's layer over the launcher (null while closed) and its pages. */
    public View openLayer;
    public FolderPagedView pagedView;

    public FolderIcon(Workspace workspace, CharSequence title, List<ComponentName> apps) {
        super(workspace.getContext());
        this.workspace = workspace;
        this.title = title;
        this.apps = new ArrayList<>(apps);
        setText(title);
        Drawable icon = getContext().getDrawable(R.drawable.folder_icon);
        // the size of the app icons (IconCache.iconSize)
        int iconSize = Utilities.pxFromDp(48, getResources().getDisplayMetrics());
        icon.setBounds(0, 0, iconSize, iconSize);
        setCompoundDrawables(null, icon, null, null);
        setOnClickListener(v -> open());
    }

    /** The saved form of a folder. */
    public String toItem() {
        return itemOf(title, apps);
    }

    /** The saved item of a folder of these apps. */
    public static String itemOf(CharSequence title, java.util.List<ComponentName> apps) {
        ArrayList<String> flat = new ArrayList<>();
        for (ComponentName app : apps) {
            flat.add(app.flattenToString());
        }
        return PREFIX + android.net.Uri.encode(title.toString()) + ":" + TextUtils.join(",", flat);
    }

    /** The title of a saved folder item. */
    public static String titleOf(String item) {
        String rest = item.substring(PREFIX.length());
        return android.net.Uri.decode(rest.substring(0, rest.indexOf(':')));
    }

    /** The apps of a saved folder item. */
    public static ArrayList<ComponentName> appsOf(String item) {
        String rest = item.substring(PREFIX.length());
        ArrayList<ComponentName> apps = new ArrayList<>();
        for (String flat : rest.substring(rest.indexOf(':') + 1).split(",")) {
            ComponentName app = ComponentName.unflattenFromString(flat);
            if (app != null) {
                apps.add(app);
            }
        }
        return apps;
    }

    public void open() {
        if (openLayer != null) {
            return;
        }
        Context context = getContext();
        int pad = Utilities.pxFromDp(16, context.getResources().getDisplayMetrics());
        FrameLayout layer = new FrameLayout(context);
        layer.setBackgroundColor(0x66000000);
        layer.setOnClickListener(v -> close());
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundResource(R.drawable.folder_background);
        panel.setPadding(pad, pad, pad, pad);
        panel.setClickable(true);
        TextView titleView = new TextView(context);
        titleView.setId(R.id.folder_title);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextColor(0xFF212121);
        panel.addView(titleView);
        pagedView = new FolderPagedView(context, null);
        GridLayout page = null;
        for (int i = 0; i < apps.size(); i++) {
            if (i % (COLUMNS * ROWS) == 0) {
                page = new GridLayout(context);
                page.setColumnCount(COLUMNS);
                page.setVisibility(i == 0 ? VISIBLE : GONE);
                pagedView.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        Utilities.pxFromDp(80 * ROWS, context.getResources().getDisplayMetrics())));
            }
            BubbleTextView icon = new BubbleTextView(context);
            icon.setTextColor(0xFF212121);
            icon.applyFromApp(apps.get(i), Process.myUserHandle(), workspace.loadLabel(apps.get(i)),
                    workspace.iconCache);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            page.addView(icon, lp);
        }
        pagedView.currentPage = 0;
        panel.addView(pagedView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.setMargins(pad * 2, 0, pad * 2, 0);
        layer.addView(panel, lp);
        ((Launcher) context).dragLayer.addView(layer);
        openLayer = layer;
        workspace.openFolder = this;
    }

    public void close() {
        if (openLayer != null) {
            ((Launcher) getContext()).dragLayer.removeView(openLayer);
            openLayer = null;
            pagedView = null;
            workspace.openFolder = null;
        }
    }
}
