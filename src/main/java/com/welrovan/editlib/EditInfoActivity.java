package com.welrovan.editlib;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.p.launcher.IconCache;

/**
 * Edits an app's icon and label (the app comes in the extra "component"). iconView shows the icon;
 * its switches (background mask, option) work on the bitmaps kept here: originalBitmap as loaded,
 * alphabetResBitmap as the mask's source, maskedBitmap as masked.
 */
public class EditInfoActivity extends AppCompatActivity {

    public static final String EXTRA_COMPONENT = "component";

    public ImageView iconView;
    public Bitmap originalBitmap;
    public Bitmap alphabetResBitmap;
    public Bitmap maskedBitmap;
    public boolean useBgMask;
    public boolean optionChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iconView = new ImageView(this);
        setContentView(iconView);
        ComponentName component = getIntent().getParcelableExtra(EXTRA_COMPONENT);
        Drawable icon = new IconCache(this).getIcon(component, Process.myUserHandle());
        if (icon instanceof BitmapDrawable) {
            originalBitmap = ((BitmapDrawable) icon).getBitmap();
            alphabetResBitmap = originalBitmap;
        }
        iconView.setImageDrawable(icon);
    }
}
