package app.launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

/**
 * Описание активити, которое можно запустить как main.
 */
public abstract class AppEntry {

    /**
     * @param context  контекст, используемый для поиска иконки.
     * @param iconDpi  плотность, для которой загружается иконка.
     * @return Иконка приложения или activity. Если не удалось найти, то вернется
     * стандартная иконка андроида.
     */
    public abstract Drawable getIcon(Context context, int iconDpi);

    /**
     * @return Название приложения. Это строка, которая отображается на иконке.
     */
    public abstract CharSequence getLabel();

    /**
     * Application that declares the activity. Each subclass returns the object kept by its own
     * source, a ResolveInfo or a LauncherActivityInfo, so package data comes from that record.
     */
    public abstract ApplicationInfo getApplicationInfo();

    /**
     * @return Компонент activity запускаемого приложения.
     */
    public abstract ComponentName getComponentName();

}
