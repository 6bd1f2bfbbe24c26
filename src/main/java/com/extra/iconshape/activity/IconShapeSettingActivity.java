package com.extra.iconshape.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.animation.MainTaskRunnable;
import icons.IconMaker;
import icons.IconShapes;

/**
 * Icon shape settings: one preview per shape, built off the UI thread by MainTaskRunnable 4 from the
 * launcher apps' icons (sourceBitmaps; cachedBitmaps holds icons already reshaped).
 */
public class IconShapeSettingActivity extends AppCompatActivity {
    public static final ArrayList shapeItems = new ArrayList();

    public final ArrayList cachedBitmaps = new ArrayList();
    public final ArrayList sourceBitmaps = new ArrayList();
    public final IconMaker iconMaker = new IconMaker();
    public boolean previewStarted;
    /** Set once the user has changed a shape setting on this screen. */
    public boolean changed;
    private LinearLayout previews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previews = new LinearLayout(this);
        setContentView(previews);
        IconShapes.loadShapes(this);
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // One source icon per shape, the launcher apps' icons taken in turn.
        for (int i = 0; i < shapeItems.size() && !apps.isEmpty(); i++) {
            sourceBitmaps.add(toBitmap(apps.get(i % apps.size()).loadIcon(getPackageManager())));
        }
        updatePreview();
    }

    /** Rebuilds every shape's preview, reading the stored custom-shape setting. */
    public void updatePreview() {
        if (sourceBitmaps.size() == shapeItems.size()) {
            new Thread(new MainTaskRunnable(this, 4)).start();
        }
    }

    /** Shows preview as the index-th shape's sample. */
    public void showPreview(int index, Bitmap preview) {
        while (previews.getChildCount() <= index) {
            previews.addView(new ImageView(this));
        }
        ((ImageView) previews.getChildAt(index)).setImageBitmap(preview);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
