package app.select.handlers;

import android.content.ComponentName;

import java.text.Collator;
import java.util.Comparator;

import app.launcher.info.AppInfo;
import i6.PinyinHelper;

/**
 * The app-picker kind of ItemComparator (kind 0): selected apps first, then by title, then by
 * component. ItemComparator serves other lists too and stays out of the build until they exist.
 */
public final class SelectItemComparator implements Comparator {

    public final int type;

    public SelectItemComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Selected apps first, then by title, then by component
        AppInfo appInfo = (AppInfo) obj;
        AppInfo appInfo2 = (AppInfo) obj2;
        // Equal selection state falls through to the title comparison. Otherwise the
        // selected app sorts first.
        if (appInfo.selected == appInfo2.selected) {
            if (appInfo.componentName == null) {
                return -1;
            }
            if (appInfo2.componentName != null) {
                String title1 = appInfo.title;
                // A null or blank title becomes "". A title that does not start with an
                // ASCII letter is compared by its pinyin form, so it sorts among Latin
                // titles.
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
                // The Collator uses the default locale. Equal keys are broken by
                // ComponentName, so apps with the same title keep a fixed order.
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
    }
}
