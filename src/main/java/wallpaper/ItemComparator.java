/*
 * One Comparator whose mode picks the ordering. Mode 0 compares KeyedItem keys. Mode 1 compares
 * whether each app icon is a BitmapDrawable. Mode 2 follows the position of each item in the
 * static wallpaper list. Mode 4 compares Double map values. Any other mode orders strings, but
 * keys that share the calendar_, sunrise_ or today_ prefix sort by their trailing day number.
 */
package wallpaper;

import android.graphics.drawable.BitmapDrawable;

import app.launcher.util.LauncherUtils;
import app.launcher.info.AppInfo;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.p.launcher.locker.LockerUtils;
import com.gallerio.compat.ParallaxWallpaperActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

import util.Preconditions;

public final class ItemComparator implements Comparator {
   public final int mode;

   public ItemComparator(int mode) {
      this.mode = mode;
   }

   @Override
   public final int compare(Object lhs, Object rhs) {
       switch (mode) {
           case 0:
               return LauncherUtils.compareNullable(((KeyedItem)lhs).key, ((KeyedItem)rhs).key);
           case 1:
               // rhs is passed first, which reverses the order compareNullable gives for the
               // boolean.
               return LauncherUtils.compareNullable(((AppInfo)rhs).iconDrawable instanceof BitmapDrawable, ((AppInfo)lhs).iconDrawable instanceof BitmapDrawable);
           case 2:
               WallpaperItem wallpaperItemA = (WallpaperItem) lhs;
               WallpaperItem wallpaperItemB = (WallpaperItem) rhs;
               ArrayList wallpaperDataList = ParallaxWallpaperActivity.wallpaperDataList;
               if (Preconditions.isNotEmpty(wallpaperDataList)) {
                   int indexOf = wallpaperDataList.indexOf(wallpaperItemA);
                   int indexOf2 = wallpaperDataList.indexOf(wallpaperItemB);
                   // Items missing from the list, or an empty list, compare as equal; for example,
                   // indexes 2 and -1 give 0.
                   if (indexOf >= 0 && indexOf2 >= 0) {
                       if (indexOf < indexOf2) {
                           return -1;
                       } else if (indexOf > indexOf2){
                           return 1;
                       }
                   }
               }
               return 0;
           case 3:
               LockerUtils.reject(rhs);
               throw null;
           case 4:
               // Arguments are swapped, which reverses the order of the map values.
               return LauncherUtils.compareNullable((Double)((Map.Entry)rhs).getValue(), (Double)((Map.Entry)lhs).getValue());
           default:
               String stringA = (String)lhs;
               String stringB = (String)rhs;
               // Plain string order applies unless both keys share one of the three prefixes.
               if (!(stringA.startsWith("calendar_") && stringB.startsWith("calendar_")) && !(stringA.startsWith("sunrise_") && stringB.startsWith("sunrise_")) && !(stringA.startsWith("today_") && stringB.startsWith("today_"))) {
                   return stringA.compareTo(stringB);
               }
               // Keys sharing a prefix are ordered by their trailing day number (1..31)
               int day = 0;
               // Tries "_1" through "_31"; "calendar_11" does not end with "_1", so it matches at
               // 11.
               for (int i = 1; i <= 31; ++i) {
                   if (stringA.endsWith("_" + i)) {
                       day = i;
                       break;
                   }
               }
               int day2 = 0;
               for (int i = 1; i <= 31; ++i) {
                   if (stringB.endsWith("_" + i)) {
                       day2 = i;
                       break;
                   }
               }
               // For example, "today_3" against "today_12" gives -9, so 3 sorts first, where
               // string order would put "today_12" first; a key without a day suffix falls back to
               // string order.
               return day != 0 && day2 != 0 ? day - day2 : stringA.compareTo(stringB);
       }
   }

}
