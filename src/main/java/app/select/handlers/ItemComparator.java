/*
 * Compares two items for sorting, with the constructor's type choosing the item class and the
 * rule. Apps sort by selection and then title, while sidebar items, wallpapers and ranked items
 * sort in descending order and themes by like count. The objects passed in must be of the class
 * the type expects, or the cast throws.
 */
package app.select.handlers;

import android.content.ComponentName;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.text.Collator;
import java.util.Comparator;

import com.welrovan.sidebar.SidebarItem;
import com.p.launcher.locker.LockerUtils;
import app.launcher.info.AppInfo;
import i6.PinyinHelper;
import l3.RankedItem;
import app.theme.model.ThemeInfo;

// The type picks which kind of item is being compared.
public final class ItemComparator implements Comparator {

    /**
     * 0 compares apps, 1 sidebar items, 2 wallpapers, 3 goes to LockerUtils.checkItem, 4 compares
     * ranked items, and any other value compares themes.
     */
    public final int type;

    public ItemComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (type) {
            case 0:
                // Selected apps first, then by title, then by component
                AppInfo appInfo = (AppInfo) obj;
                AppInfo appInfo2 = (AppInfo) obj2;
                if (appInfo.selected == appInfo2.selected) {
                    // A null componentName on the first app puts it first, even when both are
                    // null. A null on only the second app falls through to return 1.
                    if (appInfo.componentName == null) {
                        return -1;
                    }
                    if (appInfo2.componentName != null) {
                        String title1 = appInfo.title;
                        String key1 = title1 == null ? "" : title1.trim();
                        if (key1.length() == 0) {
                            key1 = "";
                        } else if (!key1.substring(0, 1).matches("[a-zA-Z]+")) {
                            key1 = PinyinHelper.getInstance().toPinyin(key1);
                        }
                        String title2 = appInfo2.title;
                        String key2 = title2 == null ? "" : title2.trim();
                        if (key2.length() == 0) {
                            key2 = "";
                        } else if (!key2.substring(0, 1).matches("[a-zA-Z]+")) {
                            key2 = PinyinHelper.getInstance().toPinyin(key2);
                        }
                        // The default-locale Collator compares the keys, and equal keys fall back
                        // to ComponentName ordering.
                        int compare = Collator.getInstance().compare(key1, key2);
                        if (compare == 0) {
                            ComponentName componentName = appInfo.componentName;
                            return componentName.compareTo(appInfo2.componentName);
                        }
                        return compare;
                    }
                } else if (appInfo.selected) {
                    return -1;
                }
                return 1;
            case 1:
                SidebarItem sidebarItem = (SidebarItem) obj;
                SidebarItem sidebarItem2 = (SidebarItem) obj2;
                try {
                    // The arguments are swapped, giving descending sortKey order. Any exception,
                    // such as one from a null sortKey, counts as equal.
                    return sidebarItem2.sortKey.compareTo(sidebarItem.sortKey);
                } catch (Exception e) {
                    return 0;
                }
            case 2:
                // Gives descending sortOrder, with the difference clamped to -1, 0 or 1. sortOrder
                // 2 against 5 gives 3 and so 1, putting the first wallpaper later.
                int i = ((WallpaperItem) obj2).sortOrder - ((WallpaperItem) obj).sortOrder;
                if (i <= 0) {
                    return i < 0 ? -1 : 0;
                }
                return 1;
            case 3:
                LockerUtils.checkItem(obj2);
                throw null;
            case 4:
                // Gives descending rank: ranks 3 and 7 give 4, so the first item sorts after the
                // second.
                return ((RankedItem) obj2).getRank() - ((RankedItem) obj).getRank();
            default:
                // Sorts themes by likeCount, descending.
                return ((ThemeInfo) obj2).likeCount - ((ThemeInfo) obj).likeCount;
        }
    }
}
