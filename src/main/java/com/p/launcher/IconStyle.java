package com.p.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.p.launcher.setting.LauncherPrefs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The icon look applied on the icon customization screen (its grid_control entries in the
 * launcher's preferences, the applied ones, not the "_preview" twins): the chosen colour as the
 * icon's plate (a preset's first background fill, its first foreground fill colouring the app's
 * picture), an icon back as a white plate when no colour is chosen, drawn at the back's scale
 * (times the mask scale its placement sheet sets) and offset, the mask's scale of the app's
 * picture and its shape (the plate's corners), a stroke round the plate (a hollow stroke shape
 * leaves the plate unfilled), the chosen decorations over the icon at their scale and offset, and
 * themed icons drawn in one tone. Offsets are shares of the icon's size.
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
    /** A preset's foreground colour for the app's picture; 0: the picture keeps its colours. */
    public int iconColor;
    /** The icon back's scale and offset. */
    public float backScale = 1f;
    public float backOffsetX;
    public float backOffsetY;
    /** The chosen decorations, drawn in order over the icon. */
    public final ArrayList<Decoration> decorations = new ArrayList<>();

    /** A decoration: its drawable, its scale (1: the icon's size) and its offset. */
    public static final class Decoration {
        public int drawable;
        public float scale;
        public float offsetX;
        public float offsetY;
    }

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
                JSONObject first = maps.length() == 0 ? new JSONObject() : maps.getJSONObject(0);
                String accent = first.optString("android.theme.customization.accent_color", "");
                if (!TextUtils.isEmpty(accent)) {
                    style.plateColor = Color.parseColor(accent.startsWith("#") ? accent : "#" + accent);
                    styled = true;
                }
                if (first.has("backgroundColors")) {
                    style.plateColor = firstFill(first, "backgroundColors");
                    style.iconColor = firstFill(first, "foregroundColors");
                    styled = true;
                }
            }
            String back = entry(prefs, "icon_back_name", preview);
            if (!TextUtils.isEmpty(back)) {
                JSONObject option = new JSONObject(back);
                style.backScale = (float) (option.optDouble("scale", 1.0) * option.optDouble("maskScale", 1.0));
                style.backOffsetX = (float) option.optDouble("offsetX", 0.0);
                style.backOffsetY = (float) option.optDouble("offsetY", 0.0);
                if (style.plateColor == 0) {
                    style.plateColor = Color.WHITE;
                }
                styled = true;
            }
            String decorations = entry(prefs, "icon_dec_name", preview);
            JSONArray chosen = new JSONArray(TextUtils.isEmpty(decorations) ? "[]" : decorations);
            for (int i = 0; i < chosen.length(); i++) {
                JSONObject option = chosen.getJSONObject(i);
                Decoration decoration = new Decoration();
                // the app's decorations are named by their drawable
                decoration.drawable = context.getResources().getIdentifier(option.optString("decTitle"),
                        "drawable", context.getPackageName());
                decoration.scale = (float) option.optDouble("decScale", 1.0);
                decoration.offsetX = (float) option.optDouble("offsetX", 0.0);
                decoration.offsetY = (float) option.optDouble("offsetY", 0.0);
                if (decoration.drawable != 0) {
                    style.decorations.add(decoration);
                    styled = true;
                }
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

    /** The first colour of a colour set's first fill of that kind (0: none). */
    private static int firstFill(JSONObject option, String kind) {
        JSONArray fills = option.optJSONArray(kind);
        JSONArray colors = fills == null || fills.length() == 0 ? null : fills.optJSONObject(0).optJSONArray("colors");
        return colors == null || colors.length() == 0 ? 0 : colors.optInt(0);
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
        // the back plate's place, which the stroke follows too
        RectF back = new RectF(plate);
        back.inset(size * (1f - backScale) / 2f, size * (1f - backScale) / 2f);
        back.offset(size * backOffsetX, size * backOffsetY);
        if (plateColor != 0) {
            paint.setColor(plateColor);
            if (hollow) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(width * 2);
            }
            canvas.drawRoundRect(back, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        // a plate leaves a margin round the picture; the mask's scale sizes it further
        float part = (plateColor != 0 ? 0.75f : 1f) * Math.max(0.1f, Math.min(scale, 1.5f));
        int inset = Math.round(size * (1f - part) / 2f);
        Rect bounds = icon.copyBounds();
        ColorFilter filter = icon.getColorFilter();
        Drawable picture = icon.getConstantState() != null
                ? icon.getConstantState().newDrawable(res).mutate() : icon.mutate();
        picture.setBounds(inset, inset, size - inset, size - inset);
        if (iconColor != 0) {
            picture.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
        } else if (themed) {
            ColorMatrix gray = new ColorMatrix();
            gray.setSaturation(0f);
            picture.setColorFilter(new ColorMatrixColorFilter(gray));
        }
        picture.draw(canvas);
        if (picture == icon) {
            icon.setBounds(bounds);
            if (iconColor != 0 || themed) {
                icon.setColorFilter(filter);
            }
        }
        if (strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setColor(strokeColor);
            back.inset(width / 2f, width / 2f);
            canvas.drawRoundRect(back, radius, radius, paint);
        }
        for (Decoration decoration : decorations) {
            Drawable drawn = res.getDrawable(decoration.drawable, null).mutate();
            float half = size * decoration.scale / 2f;
            float x = size * (0.5f + decoration.offsetX);
            float y = size * (0.5f + decoration.offsetY);
            drawn.setBounds(Math.round(x - half), Math.round(y - half), Math.round(x + half), Math.round(y + half));
            drawn.draw(canvas);
        }
        return new BitmapDrawable(res, bitmap);
    }
}
