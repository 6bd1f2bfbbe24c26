package com.p.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Xml;

import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.theme.ThemeStoreUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import iconpack.ThemeListAdapter;
import app.gif.ImageHelper;
import icons.IconMaker;
import icons.IconShapes;
import util.Preconditions;

/**
 * App icons by component and user, read once and kept until flushed (after an icon pack or theme
 * is applied, or an icon edited). An icon edited in EditInfoActivity comes first. The applied icon
 * pack (pref_icon_pack, else the applied theme's package) gives the icon of each app its
 * res/xml/appfilter.xml names; a 3D pack of the icon customization screen, downloaded into its
 * folder (ThemeListAdapter.packDir), gives them from its appfilter.xml and the PNGs beside it.
 * Other apps keep their own icon. Icons of other profiles carry the system's work badge. With the
 * icon shape settings' switch on (pref_icon_shape_enable) each icon takes the chosen shape as that
 * screen's previews draw it.
 */
public class IconCache {

    public static final String PREF_ICON_PACK = "pref_icon_pack";

    private final Context context;
    private final HashMap<String, Drawable> cache = new HashMap<>();
    public final int iconSize;
    private String packPackage;
    private HashMap<String, String> packIcons;
    /** The applied 3D pack's folder, null when the pack is an installed app. */
    private File packFolder;
    /** The applied icon look (IconStyle.NONE: none), read again after a flush. */
    private IconStyle style;
    /** The look of an icon given to the app: without the colour unless it goes on all icons. */
    private IconStyle givenStyle;
    /** Whether the icon loadIcon returned last was given to the app (the user's edit, a pack's or theme's). */
    private boolean given;
    /** Draws the icon settings being tried (the "_preview" entries) too: the customization preview. */
    public boolean preview;
    /** The icon shape settings' shape (pref_icon_shape_type), -1 while switched off; read again after a flush. */
    private Integer shapeType;

    public IconCache(Context context) {
        this.context = context.getApplicationContext();
        iconSize = Utilities.pxFromDp(48, context.getResources().getDisplayMetrics());
    }

    public synchronized Drawable getIcon(ComponentName component, UserHandle user) {
        if (component == null) {
            return null;
        }
        if (user == null) {
            user = android.os.Process.myUserHandle();
        }
        String key = component.flattenToString() + "#" + user.hashCode();
        Drawable icon = cache.get(key);
        if (icon == null) {
            icon = loadIcon(component, user);
            if (style == null) {
                style = IconStyle.read(context, preview);
                givenStyle = style.allIcons ? style : IconStyle.read(context, preview, false);
            }
            IconStyle look = given ? givenStyle : style;
            if (icon != null && look != IconStyle.NONE) {
                icon = look.apply(context.getResources(), icon, iconSize);
            }
            if (shapeType == null) {
                shapeType = Preconditions.isCustomShapeEnabled(context) ? Preconditions.getShapeType(context) : -1;
            }
            if (icon != null && shapeType >= 0) {
                icon = shape(icon, shapeType);
            }
            if (icon != null) {
                cache.put(key, icon);
            }
        }
        return icon;
    }

    private Drawable loadIcon(ComponentName component, UserHandle user) {
        given = true;
        Drawable edited = EditInfoActivity.getEditedIcon(context, component);
        if (edited != null) {
            return edited;
        }
        Drawable packed = loadPackIcon(component);
        if (packed != null) {
            return packed;
        }
        given = false;
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        if (launcherApps != null) {
            LauncherActivityInfo info = launcherApps.resolveActivity(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(component), user);
            if (info != null) {
                Drawable icon = info.getBadgedIcon(DisplayMetrics.DENSITY_XHIGH);
                if (icon != null) {
                    return icon;
                }
            }
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getActivityIcon(component);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /** Drops every icon and the icon pack's table, so the next look-up reads them again. */
    public synchronized void flush() {
        cache.clear();
        packIcons = null;
        style = null;
        shapeType = null;
    }

    /** icon drawn into the shape as IconShapeSettingActivity's previews are (MainTaskRunnable 4). */
    private Drawable shape(Drawable icon, int type) {
        IconShapes.loadShapes(context);
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, iconSize, iconSize);
        icon.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), new IconMaker().createIcon(bitmap, type, new ImageHelper(10), 0));
    }

    private Drawable loadPackIcon(ComponentName component) {
        if (packIcons == null) {
            packPackage = LauncherPrefs.getStringCustomDefault(context, PREF_ICON_PACK, "");
            if (TextUtils.isEmpty(packPackage) || "Default".equals(packPackage)) {
                packPackage = ThemeStoreUtils.getThemePackageName(context);
            }
            packFolder = TextUtils.isEmpty(packPackage) ? null : ThemeListAdapter.packDir(context, packPackage);
            if (packFolder != null && !packFolder.isDirectory()) {
                packFolder = null;
            }
            packIcons = readAppFilter(packPackage);
        }
        String name = packIcons.get(component.getPackageName() + "/" + component.getClassName());
        if (name == null) {
            return null;
        }
        if (packFolder != null) {
            Bitmap png = BitmapFactory.decodeFile(new File(packFolder, name + ".png").getPath());
            return png == null ? null : new BitmapDrawable(context.getResources(), png);
        }
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(packPackage);
            int id = res.getIdentifier(name, "drawable", packPackage);
            return id == 0 ? null : res.getDrawable(id, null);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** component ("pkg/cls") to drawable name, from the pack's appfilter; empty when there is none. */
    private HashMap<String, String> readAppFilter(String pack) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(pack)) {
            return map;
        }
        try (FileInputStream input = packFolder == null ? null
                : new FileInputStream(new File(packFolder, "appfilter.xml"))) {
            XmlPullParser parser;
            if (input != null) {
                parser = Xml.newPullParser();
                parser.setInput(input, null);
            } else {
                Resources res = context.getPackageManager().getResourcesForApplication(pack);
                int id = res.getIdentifier("appfilter", "xml", pack);
                if (id == 0) {
                    return map;
                }
                parser = res.getXml(id);
            }
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    if (component != null && drawable != null && component.startsWith("ComponentInfo{")
                            && component.endsWith("}")) {
                        map.put(component.substring(14, component.length() - 1), drawable);
                    }
                }
            }
            if (parser instanceof XmlResourceParser) {
                ((XmlResourceParser) parser).close();
            }
        } catch (Exception e) {
            map.clear();
        }
        return map;
    }
}
