package com.p.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.p.launcher.setting.LauncherPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The icon look applied on the icon customization screen (its grid_control entries in the
 * launcher's preferences, the applied ones, not the "_preview" twins): the chosen colour as the
 * icon's plate, an icon back as a white plate when no colour is chosen, the mask's scale of the
 * app's picture and its shape (the plate's corners), a stroke round the plate (a hollow stroke shape
 * leaves the plate unfilled), and themed icons drawn in one tone.
 */
public final class IconStyle {

    /** Nothing applied: icons keep their own look. */
    public static final IconStyle NONE = new IconStyle();

    public int plateColor;
    public int strokeColor;
    public float scale = 1f;
    public boolean themed;
    /** The plate is drawn as an outline only (the stroke's strokeShape). */
    public boolean hollow;
    /** The mask's corner radius as a share of the icon's size; the rounded plate when none. */
    public float corner = 0.25f;
    /** A mask was chosen: the picture keeps to its shape. */
    public boolean masked;
    /**
     * "Apply colour to all icons" (icon_color_apply_all_icons): the colour goes on the icons given
     * to apps (an icon pack's, a theme's, the user's edit) too, not only on the apps' own icons.
     */
    public boolean allIcons;

    /**
     * The applied look, or NONE when nothing was applied. With preview set, an entry's "_preview"
     * twin counts where it is set (what the user is trying on the customization screen).
     */
    public static IconStyle read(Context context, boolean preview) {
        return read(context, preview, true);
    }

    /** The look; without color, the chosen colour left out (an icon it does not go on). */
    public static IconStyle read(Context context, boolean preview, boolean color) {
        SharedPreferences prefs = LauncherPrefs.getPrefs(context);
        IconStyle style = new IconStyle();
        style.allIcons = prefs.getBoolean("icon_color_apply_all_icons", false);
        boolean styled = false;
        try {
            String colors = entry(prefs, "icon_color_name", preview);
            if (color && !TextUtils.isEmpty(colors)) {
                JSONArray maps = new JSONArray(colors);
                String accent = maps.length() == 0 ? "" : maps.getJSONObject(0)
                        .optString("android.theme.customization.accent_color", "");
                if (!TextUtils.isEmpty(accent)) {
                    style.plateColor = Color.parseColor(accent.startsWith("#") ? accent : "#" + accent);
                    styled = true;
                }
            }
            if (style.plateColor == 0 && !TextUtils.isEmpty(entry(prefs, "icon_back_name", preview))) {
                style.plateColor = Color.WHITE;
                styled = true;
            }
            String stroke = entry(prefs, "icon_stroke_name", preview);
            if (!TextUtils.isEmpty(stroke)) {
                style.strokeColor = new JSONObject(stroke).optInt("strokeColor", 0);
                style.hollow = new JSONObject(stroke).optBoolean("strokeShape", false);
                styled |= style.strokeColor != 0 || style.hollow;
            }
            String mask = entry(prefs, "icon_mask_name", preview);
            if (!TextUtils.isEmpty(mask)) {
                style.scale = (float) new JSONObject(mask).optDouble("mask_scale", 1.0);
                styled |= style.scale != 1f;
                String shape = new JSONObject(mask).optString("mask_name", "");
                if (!TextUtils.isEmpty(shape)) {
                    style.corner = "circle".equals(shape) ? 0.5f : "square".equals(shape) ? 0f
                            : "squircle".equals(shape) ? 0.38f : 0.25f;
                    style.masked = true;
                    styled = true;
                }
            }
        } catch (Exception e) {
            // an entry that does not parse leaves that part of the look out
        }
        style.themed = preview && prefs.contains("icon_themed_preview")
                ? prefs.getBoolean("icon_themed_preview", false) : prefs.getBoolean("icon_themed", false);
        return styled || style.themed ? style : NONE;
    }

    private static String entry(SharedPreferences prefs, String key, boolean preview) {
        String value = preview ? prefs.getString(key + "_preview", "") : "";
        return TextUtils.isEmpty(value) ? prefs.getString(key, "") : value;
    }

    /** icon drawn in this look at size x size pixels. */
    public Drawable apply(Resources res, Drawable icon, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = size * corner;
        RectF plate = new RectF(0, 0, size, size);
        if (masked) {
            Path shape = new Path();
            shape.addRoundRect(plate, radius, radius, Path.Direction.CW);
            canvas.clipPath(shape);
        }
        float width = Math.max(1f, size / 24f);
        if (plateColor != 0) {
            paint.setColor(plateColor);
            if (hollow) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(width * 2);
            }
            canvas.drawRoundRect(plate, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        // a plate leaves a margin round the picture; the mask's scale sizes it further
        float part = (plateColor != 0 ? 0.75f : 1f) * Math.max(0.1f, Math.min(scale, 1.5f));
        int inset = Math.round(size * (1f - part) / 2f);
        Drawable picture = icon.getConstantState() != null
                ? icon.getConstantState().newDrawable(res).mutate() : icon.mutate();
        picture.setBounds(inset, inset, size - inset, size - inset);
        if (themed) {
            ColorMatrix gray = new ColorMatrix();
            gray.setSaturation(0f);
            picture.setColorFilter(new ColorMatrixColorFilter(gray));
        }
        picture.draw(canvas);
        if (strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setColor(strokeColor);
            plate.inset(width / 2f, width / 2f);
            canvas.drawRoundRect(plate, radius, radius, paint);
        }
        return new BitmapDrawable(res, bitmap);
    }
}
