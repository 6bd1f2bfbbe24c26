package com.p.launcher;

import com.p.launcher.folder.FolderIcon;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

import app.launcher.util.LauncherUtils;
import com.p.launcher.setting.LauncherPrefs;

/**
 * The launcher's stored home screen. loadFromAssets (androidx.window.embedding.f_2 kind 3) reads the
 * default workspace of a first run, assets/default_workspace.xml: apps (favorite) and the app's own
 * widget views (appwidget, by type) with their page, cell and span, and the dock's apps (the
 * favorites of dock, each in its column x). Each widget gets the next widget id, its type saved
 * for that id (LauncherUtils.saveWidgetType); the items go to the workspace's stored placed items
 * (Workspace.PREF_WORKSPACE_PLACED).
 */
public final class LauncherProvider {
    public static final String DEFAULT_WORKSPACE = "default_workspace.xml";
    /** Set once the default workspace has been loaded. */
    public static final String PREF_DEFAULT_WORKSPACE_LOADED = "pref_default_workspace_loaded";

    private LauncherProvider() {
    }

    public static void loadFromAssets(Context context, AssetManager assets) {
        ArrayList<String> items = new ArrayList<>();
        ArrayList<String> folders = new ArrayList<>();
        String folderTitle = null;
        ArrayList<ComponentName> folderApps = new ArrayList<>();
        boolean inDock = false;
        int widgetId = 0;
        try (InputStream in = assets.open(DEFAULT_WORKSPACE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && "folder".equals(parser.getName())) {
                    folders.add(FolderIcon.itemOf(folderTitle, folderApps));
                    folderTitle = null;
                    folderApps = new ArrayList<>();
                }
                if (event == XmlPullParser.END_TAG && "dock".equals(parser.getName())) {
                    inDock = false;
                }
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String cell = attr(parser, "screen", "0") + "," + attr(parser, "x", "0") + "," + attr(parser, "y", "0");
                if ("folder".equals(parser.getName())) {
                    folderTitle = attr(parser, "title", "");
                } else if ("dock".equals(parser.getName())) {
                    inDock = true;
                } else if ("favorite".equals(parser.getName())) {
                    ComponentName component = new ComponentName(attr(parser, "packageName", ""),
                            attr(parser, "className", ""));
                    if (folderTitle != null) {
                        // an app of a folder: the folder goes with the desktop's saved items
                        folderApps.add(component);
                        continue;
                    }
                    items.add((inDock ? "dock," : "app,") + cell + ",1,1," + component.flattenToString());
                } else if ("appwidget".equals(parser.getName())) {
                    widgetId++;
                    LauncherUtils.Companion.saveWidgetType(context, widgetId, attr(parser, "type", ""));
                    items.add("widget," + cell + "," + attr(parser, "spanX", "1") + ","
                            + attr(parser, "spanY", "1") + "," + widgetId);
                }
            }
        } catch (Exception e) {
            Log.e("LauncherProvider", "default workspace not loaded", e);
            return;
        }
        LauncherPrefs.getPrefs(context).edit()
                .putString(Workspace.PREF_WORKSPACE_PLACED, String.join(";", items))
                .putString(Workspace.PREF_WORKSPACE_ITEMS, String.join(";", folders))
                .putBoolean(PREF_DEFAULT_WORKSPACE_LOADED, true).commit();
    }

    private static String attr(XmlPullParser parser, String name, String def) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? def : value;
    }
}
