package com.welrovan.editlib;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.customize.CheckChangeListener;
import app.customize.CheckedChangeHandler2;
import com.p.launcher.IconCache;
import com.welrovan.plauncher.R;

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
    public CheckBox bgMaskSwitch;
    public CheckBox optionSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iconView = new ImageView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(iconView);
        bgMaskSwitch = new CheckBox(this);
        bgMaskSwitch.setText(R.string.edit_icon_bg_mask);
        bgMaskSwitch.setOnCheckedChangeListener(new CheckedChangeHandler2(this, 7));
        root.addView(bgMaskSwitch);
        optionSwitch = new CheckBox(this);
        optionSwitch.setText(R.string.edit_icon_option);
        optionSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, 4));
        root.addView(optionSwitch);
        setContentView(root);
        ComponentName component = getIntent().getParcelableExtra(EXTRA_COMPONENT);
        Drawable icon = new IconCache(this).getIcon(component, Process.myUserHandle());
        if (icon instanceof BitmapDrawable) {
            originalBitmap = ((BitmapDrawable) icon).getBitmap();
            alphabetResBitmap = originalBitmap;
        }
        iconView.setImageDrawable(icon);
    }
}
