package com.p.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.p.launcher.appbadge.BadgeAppListAdapter;
import com.p.launcher.applock.AppLockActivity;
import com.p.launcher.locker.UnlockPatternActivity;
import com.p.launcher.setting.LauncherPrefs;
import com.p.launcher.widget.custom.MediaListenerService;

import androidx.window.embedding.f_2;

import app.hotword.HotWordStorage;
import favorites.FavoriteStore;

/**
 * An app icon with its label under it, on the workspace and in the apps view. A tap starts the
 * app through the launcher and counts the launch in the favourites; a locked app (AppLockActivity)
 * asks for the unlock pattern first. An app of the badge list (pref_badge_apps) that has a
 * notification posted shows a red dot at its icon's top right.
 */
public class BubbleTextView extends TextView {

    public ComponentName componentName;
    public android.os.UserHandle user;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(1);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /** Shows an app: its icon from the cache and its label. */
    public void applyFromApp(ComponentName component, android.os.UserHandle user, CharSequence label,
                             IconCache iconCache) {
        this.componentName = component;
        this.user = user;
        setText(label);
        setTag(component);
        reloadIcon(this, iconCache);
        setOnClickListener(v -> {
            if (AppLockActivity.isLocked(getContext(), componentName) && getContext() instanceof Activity) {
                // a locked app starts once its pattern is entered
                UnlockPatternActivity.startUnlockActivity((Activity) getContext(),
                        componentName.getPackageName(), componentName, AppLockActivity.requestCode);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setComponent(componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            HotWordStorage.execute(new f_2(13, FavoriteStore.getInstance(getContext()), componentName), null);
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable icon = getCompoundDrawables()[1];
        if (componentName == null || icon == null || !MediaListenerService.hasNotification(componentName.getPackageName())
                || !(";" + LauncherPrefs.getStringCustomDefault(getContext(), BadgeAppListAdapter.PREF_BADGE_APPS, "") + ";")
                .contains(";" + componentName.getPackageName() + ";")) {
            return;
        }
        float radius = icon.getBounds().width() / 6f;
        float right = getScrollX() + (getWidth() + icon.getBounds().width()) / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        canvas.drawCircle(right - radius, getScrollY() + getPaddingTop() + radius, radius, paint);
    }

    /** Reads the icon again (after an icon pack or theme change) and shows it above the label. */
    public static void reloadIcon(BubbleTextView view, IconCache iconCache) {
        Drawable icon = iconCache.getIcon(view.componentName, view.user);
        if (icon != null) {
            int size = iconCache.iconSize;
            icon.setBounds(0, 0, size, size);
        }
        view.setCompoundDrawables(null, icon, null, null);
    }
}
