package com.p.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.customize.ClickHandler;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.widget.custom.BasicWidget;
import com.p.launcher.widget.custom.WidgetViews;

import java.util.ArrayList;

/**
 * The home screen pages. One page shows at a time; apps sent to the desktop go to the first page
 * with room, a new page when all are full. The placed apps are kept in the default preferences
 * (flattened components joined by ';') and put back when the launcher starts. In overview mode the
 * page shrinks; a tap on a page then opens it and leaves overview mode.
 */
public class Workspace extends FrameLayout {

    public static final String PREF_WORKSPACE_ITEMS = "pref_workspace_items";
    /**
     * The items placed at a cell (the default workspace, LauncherProvider.loadFromAssets), joined
     * by ';': "app,page,x,y,1,1,component" or "widget,page,x,y,spanX,spanY,widgetId".
     */
    public static final String PREF_WORKSPACE_PLACED = "pref_workspace_placed";

    public final ArrayList<CellLayout> pages = new ArrayList<>();
    public int defaultPage = 0;
    public int currentPage = 0;
    public boolean overviewMode;
    IconCache iconCache;
    /** The home gestures on the workspace (set by the launcher). */
    public LauncherGestures gestures;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Every touch goes to the gestures as well as to the pages and icons under it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestures != null) {
            gestures.onTouchEvent(ev);
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    public void bind(IconCache iconCache) {
        this.iconCache = iconCache;
        removeAllViews();
        pages.clear();
        addPage();
        for (String item : LauncherPrefs.getStringCustomDefault(getContext(), PREF_WORKSPACE_PLACED, "").split(";")) {
            String[] f = item.split(",", 7);
            if (f.length == 7) {
                addPlaced(f[0], Integer.parseInt(f[1]), Integer.parseInt(f[2]), Integer.parseInt(f[3]),
                        Integer.parseInt(f[4]), Integer.parseInt(f[5]), f[6]);
            }
        }
        String saved = LauncherPrefs.getStringCustomDefault(getContext(), PREF_WORKSPACE_ITEMS, "");
        for (String item : saved.split(";")) {
            ComponentName component = ComponentName.unflattenFromString(item);
            if (component != null) {
                addIcon(component);
            }
        }
        snapToPage(defaultPage);
    }

    private CellLayout addPage() {
        CellLayout page = new CellLayout(getContext());
        page.setOnClickListener(new ClickHandler(3, this, page));
        pages.add(page);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        page.setVisibility(GONE);
        return page;
    }

    /** Puts an app or a widget (by its id's saved type) at its cell of the page, adding pages up to it. */
    private void addPlaced(String kind, int page, int x, int y, int spanX, int spanY, String value) {
        while (pages.size() <= page) {
            addPage();
        }
        CellLayout target = pages.get(page);
        if ("app".equals(kind)) {
            ComponentName component = ComponentName.unflattenFromString(value);
            if (component != null) {
                BubbleTextView icon = new BubbleTextView(getContext());
                icon.applyFromApp(component, Process.myUserHandle(), loadLabel(component), iconCache);
                target.addItem(icon, x, y, 1, 1);
            }
            return;
        }
        int widgetId = Integer.parseInt(value);
        View widget = WidgetViews.create(getContext(), widgetId);
        if (widget != null) {
            target.addItem(widget, x, y, spanX, spanY);
            if (widget instanceof BasicWidget) {
                ((BasicWidget) widget).setAppWidget(widgetId);
            }
        }
    }

    private BubbleTextView addIcon(ComponentName component) {
        CellLayout target = null;
        for (CellLayout page : pages) {
            if (!page.isFull()) {
                target = page;
                break;
            }
        }
        if (target == null) {
            target = addPage();
        }
        BubbleTextView icon = new BubbleTextView(getContext());
        icon.applyFromApp(component, Process.myUserHandle(), loadLabel(component), iconCache);
        target.addIcon(icon);
        return icon;
    }

    private CharSequence loadLabel(ComponentName component) {
        LauncherApps launcherApps = (LauncherApps) getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        LauncherActivityInfo info = launcherApps == null ? null : launcherApps.resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component),
                Process.myUserHandle());
        if (info != null) {
            return info.getLabel();
        }
        try {
            return getContext().getPackageManager().getActivityInfo(component, 0)
                    .loadLabel(getContext().getPackageManager());
        } catch (Exception e) {
            return component.getPackageName();
        }
    }

    /** The icon of this app on any page, or null. */
    public BubbleTextView findApp(ComponentName component) {
        for (CellLayout page : pages) {
            BubbleTextView icon = page.findApp(component);
            if (icon != null) {
                return icon;
            }
        }
        return null;
    }

    /** Puts the app on the desktop unless it is there already; returns its icon. */
    public BubbleTextView addApp(ComponentName component) {
        BubbleTextView icon = findApp(component);
        if (icon == null) {
            icon = addIcon(component);
            String saved = LauncherPrefs.getStringCustomDefault(getContext(), PREF_WORKSPACE_ITEMS, "");
            LauncherPrefs.getPrefs(getContext()).edit().putString(PREF_WORKSPACE_ITEMS,
                    TextUtils.isEmpty(saved) ? component.flattenToString()
                            : saved + ";" + component.flattenToString()).apply();
        }
        return icon;
    }

    /** Shows the page holding the app's icon and marks the icon; false when it is not on the desktop. */
    public boolean locateApp(ComponentName component) {
        BubbleTextView icon = findApp(component);
        if (icon == null) {
            return false;
        }
        snapToPage(pages.indexOf((CellLayout) icon.getParent()));
        icon.setSelected(true);
        icon.animate().scaleX(1.2f).scaleY(1.2f).withEndAction(
                () -> icon.animate().scaleX(1f).scaleY(1f).start()).start();
        return true;
    }

    public void snapToPage(int index) {
        currentPage = Math.max(0, Math.min(index, pages.size() - 1));
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == currentPage ? VISIBLE : GONE);
        }
    }

    public void moveToDefaultScreen(boolean animate) {
        if (overviewMode) {
            setOverviewMode(false, animate);
        }
        snapToPage(defaultPage);
    }

    public void setOverviewMode(boolean enable, boolean animate) {
        overviewMode = enable;
        float scale = enable ? 0.7f : 1f;
        if (animate) {
            animate().scaleX(scale).scaleY(scale).start();
        } else {
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    /** A tap on a page: in overview mode it opens that page and leaves overview mode. */
    public static void onCellLayoutClick(Workspace workspace, CellLayout cellLayout) {
        if (workspace.overviewMode) {
            workspace.snapToPage(workspace.pages.indexOf(cellLayout));
            workspace.setOverviewMode(false, true);
        }
    }

    public CellLayout getCurrentPage() {
        return pages.get(currentPage);
    }
}
