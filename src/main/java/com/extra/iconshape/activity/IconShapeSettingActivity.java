/*
 * Lets the user turn custom icon shapes on and pick one shape from a radio group built from
 * shapeItems. Each pick stores the shape's index in preferences and asks for fresh previews.
 * onCreate takes one launcher-app icon per shape into sourceBitmaps before the first preview
 * request. Previews start only when there is an icon for every shape, and showPreview places each
 * result by shape index. A change broadcasts an update to this app when the screen pauses.
 */
package com.extra.iconshape.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.android.customization.model.color.SwitchCheckListener;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.List;

import app.animation.MainTaskRunnable;
import app.iconcustom.GridControlProvider;
import app.select.handlers.ActionClickListener;
import icons.IconMaker;
import icons.IconShapes;
import iconshape.ShapeItem;
import util.Preconditions;

/**
 * Icon shape settings: the custom-shape switch (SwitchCheckListener 2, pref_icon_shape_enable), the
 * shape to use (pref_icon_shape_type) and previews, built off the UI thread by MainTaskRunnable 4
 * from the launcher apps' icons (sourceBitmaps; cachedBitmaps holds icons already reshaped).
 */
public class IconShapeSettingActivity extends AppCompatActivity {
    /**
     * This list is static, so the loaded shapes outlive this screen. It is read right after
     * IconShapes.loadShapes(this), and a shape's index here is the value stored as
     * pref_icon_shape_type.
     */
    public static final ArrayList shapeItems = new ArrayList();

    public final ArrayList cachedBitmaps = new ArrayList();
    /**
     * Index-aligned with shapeItems: entry i is the icon that the i-th shape's preview is made
     * from.
     */
    public final ArrayList sourceBitmaps = new ArrayList();
    public final IconMaker iconMaker = new IconMaker();
    public boolean previewStarted;
    /** Set once the user has changed a shape setting on this screen. */
    public boolean changed;
    public Binding binding;
    private LinearLayout previews;

    /** The views of layout activity_icon_shape_setting. */
    public static final class Binding {
        public final View root;
        public final View backButton;
        public final SwitchCompat enableSwitch;
        public final RadioGroup shapeGroup;
        public final LinearLayout previews;

        Binding(View root) {
            this.root = root;
            backButton = root.findViewById(R.id.icon_shape_back);
            enableSwitch = root.findViewById(R.id.icon_shape_enable);
            shapeGroup = root.findViewById(R.id.icon_shape_group);
            previews = root.findViewById(R.id.icon_shape_previews);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_icon_shape_setting, null));
        setContentView(binding.root);
        previews = binding.previews;
        binding.backButton.setOnClickListener(new ActionClickListener(this, 3));
        binding.enableSwitch.setChecked(Preconditions.isCustomShapeEnabled(this));
        binding.enableSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 2));
        binding.root.findViewById(R.id.icon_shape_enable_row).setOnClickListener(new com.welrovan.sidebar.SidebarClickListener(this, 5));
        IconShapes.loadShapes(this);
        for (int i = 0; i < shapeItems.size(); i++) {
            RadioButton button = new RadioButton(this);
            // A generated id lets the RadioGroup track the checked button, so checking one
            // unchecks the others.
            button.setId(View.generateViewId());
            button.setText(((ShapeItem) shapeItems.get(i)).getName());
            button.setChecked(i == Preconditions.getShapeType(this));
            final int type = i;
            button.setOnClickListener(v -> {
                // apply() writes asynchronously. Setting changed makes onPause broadcast, and the
                // preview is rebuilt for the new type.
                Preconditions.getPrefs(this).edit().putInt("pref_icon_shape_type", type).apply();
                changed = true;
                updatePreview();
            });
            binding.shapeGroup.addView(button);
        }
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // One source icon per shape, the launcher apps' icons taken in turn.
        for (int i = 0; i < shapeItems.size() && !apps.isEmpty(); i++) {
            // Icons are reused in turn when apps are fewer than shapes; 5 shapes and 3 apps take
            // icons 0, 1, 2, 0, 1. With no apps the list stays empty, and previews start only if
            // there are no shapes either.
            sourceBitmaps.add(toBitmap(apps.get(i % apps.size()).loadIcon(getPackageManager())));
        }
        updatePreview();
    }

    /** A change made here reaches the launcher's icons as the user leaves. */
    @Override
    protected void onPause() {
        super.onPause();
        if (changed) {
            // setPackage keeps the broadcast within this app.
            sendBroadcast(new Intent(GridControlProvider.ACTION_UPDATE).setPackage(getPackageName()));
        }
    }

    /** Rebuilds every shape's preview, reading the stored custom-shape setting. */
    public void updatePreview() {
        // Skipped until there is one source icon per shape.
        if (sourceBitmaps.size() == shapeItems.size()) {
            new Thread(new MainTaskRunnable(this, 4)).start();
        }
    }

    /** Shows preview as the index-th shape's sample. */
    public void showPreview(int index, Bitmap preview) {
        // Grows the row until the index exists; index 2 with no children adds three ImageViews.
        // This touches views, so it must run on the UI thread.
        while (previews.getChildCount() <= index) {
            previews.addView(new ImageView(this));
        }
        ((ImageView) previews.getChildAt(index)).setImageBitmap(preview);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, so
        // each side is at least 1 px.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // draw paints into the drawable's bounds, so they must match the bitmap first.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
