package com.p.launcher;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import app.customize.ClickHandler;
import com.p.launcher.appbadge.BadgeAppListAdapter;
import com.p.launcher.applock.AppLockActivity;
import com.p.launcher.folder.FolderIcon;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.widget.custom.BasicWidget;
import com.p.launcher.widget.custom.WidgetViews;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.plauncher.R;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen pages. One page shows at a time (a horizontal swipe turns it, LauncherGestures),
 * above the dock's row of apps, which stays; apps sent to the desktop go to the first page
 * with room, a new page when all are full. The placed apps and folders are kept in the default
 * preferences (flattened components and FolderIcon items joined by ';') and put back when the
 * launcher starts. In overview mode the page shrinks; a tap on a page then opens it and leaves
 * overview mode. A long-press on a page makes a folder; one on an app opens its menu.
 */
public class Workspace extends FrameLayout {

    public static final String PREF_WORKSPACE_ITEMS = "pref_workspace_items";
    /**
     * The items placed at a cell (the default workspace, LauncherProvider.loadFromAssets), joined
     * by ';': "app,page,x,y,1,1,component" or "widget,page,x,y,spanX,spanY,widgetId"; a dock app is
     * "dock,0,x,0,1,1,component", in column x of the dock.
     */
    public static final String PREF_WORKSPACE_PLACED = "pref_workspace_placed";
    /** Requests of the screens the long-press menus open; the launcher hands their results here. */
    public static final int REQUEST_NEW_FOLDER = 1103;
    public static final int REQUEST_EDIT_INFO = 1104;

    public final ArrayList<CellLayout> pages = new ArrayList<>();
    public int defaultPage = 0;
    public int currentPage = 0;
    public boolean overviewMode;
    public IconCache iconCache;
    /** The dock's one row of apps under the pages (set by the launcher). */
    public ViewGroup dock;
    /** The folder shown open over the launcher, or null. */
    public FolderIcon openFolder;
    /** The home gestures on the workspace (set by the launcher). */
    public LauncherGestures gestures;
    /** The current touch sequence has been taken by a gesture (the children had their cancel). */
    private boolean gestureTaken;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Every touch goes to the gestures and to the pages and icons under it, until a gesture takes
     * the touch sequence: the children then get a cancel and nothing more of it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureTaken = false;
        }
        if (gestures != null && gestures.onTouchEvent(ev)) {
            if (!gestureTaken) {
                gestureTaken = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    public void bind(IconCache iconCache) {
        this.iconCache = iconCache;
        if (openFolder != null) {
            openFolder.close();
        }
        removeAllViews();
        dock.removeAllViews();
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
            if (item.startsWith(FolderIcon.PREFIX)) {
                addToPage(new FolderIcon(this, FolderIcon.titleOf(item), FolderIcon.appsOf(item)));
                continue;
            }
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
        page.setOnLongClickListener(v -> showPageMenu());
        pages.add(page);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        page.setVisibility(GONE);
        return page;
    }

    /**
     * Puts an app or a widget (by its id's saved type) at its cell of the page, adding pages up to it;
     * a dock app goes to its column of the dock.
     */
    private void addPlaced(String kind, int page, int x, int y, int spanX, int spanY, String value) {
        while (pages.size() <= page) {
            addPage();
        }
        CellLayout target = pages.get(page);
        if ("app".equals(kind) || "dock".equals(kind)) {
            ComponentName component = ComponentName.unflattenFromString(value);
            if (component != null) {
                BubbleTextView icon = new BubbleTextView(getContext());
                icon.applyFromApp(component, Process.myUserHandle(), loadLabel(component), iconCache);
                icon.setOnLongClickListener(v -> showIconMenu(icon));
                if ("dock".equals(kind)) {
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                            GridLayout.spec(0), GridLayout.spec(x, 1f));
                    lp.width = 0;
                    dock.addView(icon, lp);
                } else {
                    target.addItem(icon, x, y, 1, 1);
                }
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
        BubbleTextView icon = new BubbleTextView(getContext());
        icon.applyFromApp(component, Process.myUserHandle(), loadLabel(component), iconCache);
        icon.setOnLongClickListener(v -> showIconMenu(icon));
        addToPage(icon);
        return icon;
    }

    /** Puts an icon on the first page with room, on a new page when all are full. */
    private void addToPage(BubbleTextView icon) {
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
        target.addIcon(icon);
    }

    /** The app's label: the one edited in EditInfoActivity, else the app's own. */
    public CharSequence loadLabel(ComponentName component) {
        String edited = EditInfoActivity.getEditedLabel(getContext(), component);
        if (edited != null) {
            return edited;
        }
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
            saveItem(component.flattenToString());
        }
        return icon;
    }

    private void saveItem(String item) {
        String saved = LauncherPrefs.getStringCustomDefault(getContext(), PREF_WORKSPACE_ITEMS, "");
        LauncherPrefs.getPrefs(getContext()).edit().putString(PREF_WORKSPACE_ITEMS,
                TextUtils.isEmpty(saved) ? item : saved + ";" + item).apply();
    }

    /**
     * Puts a folder of these apps on the desktop and keeps it with the saved items, unless the
     * same folder is there already; returns its icon, whose tap opens the folder.
     */
    public View addFolder(CharSequence title, List<ComponentName> apps) {
        FolderIcon folder = new FolderIcon(this, title, apps);
        String item = folder.toItem();
        for (CellLayout page : pages) {
            for (int i = 0; i < page.getChildCount(); i++) {
                View child = page.getChildAt(i);
                if (child instanceof FolderIcon && item.equals(((FolderIcon) child).toItem())) {
                    return child;
                }
            }
        }
        addToPage(folder);
        saveItem(item);
        return folder;
    }

    /** A long-press on a page offers a new folder of apps the user picks. */
    private boolean showPageMenu() {
        Activity activity = (Activity) getContext();
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[] {activity.getString(R.string.workspace_new_folder)}, (d, which) ->
                        activity.startActivityForResult(new Intent(activity, SelectAppsActivity.class)
                                .putExtra("extra_title", activity.getString(R.string.workspace_new_folder))
                                .putExtra("extra_min_count", 2), REQUEST_NEW_FOLDER))
                .show();
        return true;
    }

    /** A long-press on an app offers its icon and label editor, the app lock and the badge apps. */
    private boolean showIconMenu(BubbleTextView icon) {
        Activity activity = (Activity) getContext();
        new AlertDialog.Builder(activity)
                .setTitle(icon.getText())
                .setItems(new CharSequence[] {activity.getString(R.string.workspace_edit_icon),
                        activity.getString(R.string.workspace_app_lock),
                        activity.getString(R.string.workspace_badge_apps)}, (d, which) -> {
                    if (which == 0) {
                        activity.startActivityForResult(new Intent(activity, EditInfoActivity.class)
                                .putExtra(EditInfoActivity.EXTRA_COMPONENT, icon.componentName)
                                .putExtra(EditInfoActivity.EXTRA_LABEL, icon.getText().toString()),
                                REQUEST_EDIT_INFO);
                    } else if (which == 1) {
                        activity.startActivity(new Intent(activity, AppLockActivity.class));
                    } else {
                        BadgeAppListAdapter.showDialog(activity);
                    }
                })
                .show();
        return true;
    }

    /** Results of the menus' screens: the picked apps become a folder; an edited app shows anew. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_NEW_FOLDER && data != null) {
            ArrayList<ComponentName> apps = data.getParcelableArrayListExtra("extra_selected");
            if (apps != null && !apps.isEmpty()) {
                addFolder(getContext().getString(R.string.folder_default_name), apps);
            }
        } else if (requestCode == REQUEST_EDIT_INFO) {
            ((Launcher) getContext()).reloadIcons();
        }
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
