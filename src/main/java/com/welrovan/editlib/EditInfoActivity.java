package com.welrovan.editlib;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.customize.CheckChangeListener;
import app.customize.CheckedChangeHandler2;
import com.p.launcher.IconCache;
import com.p.launcher.setting.LauncherPrefs;
import com.welrovan.plauncher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Edits an app's icon and label (the app comes in the extra "component", its shown label in
 * "label"). iconView shows the icon; its switches (background mask, option) work on the bitmaps
 * kept here: originalBitmap as loaded, alphabetResBitmap as the mask's source, maskedBitmap as
 * masked. Save keeps the label (empty: the app's own again) and, with the mask on, the masked icon;
 * the launcher shows them (getEditedLabel, getEditedIcon).
 */
public class EditInfoActivity extends AppCompatActivity {

    public static final String EXTRA_COMPONENT = "component";
    public static final String EXTRA_LABEL = "label";
    static final String PREF_LABEL_PREFIX = "edit_info_label_";

    public ImageView iconView;
    public Bitmap originalBitmap;
    public Bitmap alphabetResBitmap;
    public Bitmap maskedBitmap;
    public boolean useBgMask;
    public boolean optionChecked;
    public CheckBox bgMaskSwitch;
    public CheckBox optionSwitch;
    public EditText labelView;
    ComponentName component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iconView = new ImageView(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(iconView);
        labelView = new EditText(this);
        labelView.setId(R.id.edit_info_label);
        labelView.setHint(R.string.edit_info_label_hint);
        labelView.setSingleLine();
        labelView.setText(getIntent().getStringExtra(EXTRA_LABEL));
        root.addView(labelView);
        bgMaskSwitch = new CheckBox(this);
        bgMaskSwitch.setText(R.string.edit_icon_bg_mask);
        bgMaskSwitch.setOnCheckedChangeListener(new CheckedChangeHandler2(this, 7));
        root.addView(bgMaskSwitch);
        optionSwitch = new CheckBox(this);
        optionSwitch.setText(R.string.edit_icon_option);
        optionSwitch.setOnCheckedChangeListener(new CheckChangeListener(this, 4));
        root.addView(optionSwitch);
        Button save = new Button(this);
        save.setId(R.id.edit_info_save);
        save.setText(R.string.edit_info_save);
        save.setOnClickListener(v -> save());
        root.addView(save);
        setContentView(root);
        component = getIntent().getParcelableExtra(EXTRA_COMPONENT);
        Drawable icon = new IconCache(this).getIcon(component, Process.myUserHandle());
        if (icon instanceof BitmapDrawable) {
            originalBitmap = ((BitmapDrawable) icon).getBitmap();
        } else if (icon != null) {
            // the switches work on bitmaps: other drawables are drawn into one
            int w = Math.max(1, icon.getIntrinsicWidth());
            int h = Math.max(1, icon.getIntrinsicHeight());
            originalBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            icon.setBounds(0, 0, w, h);
            icon.draw(new Canvas(originalBitmap));
        }
        alphabetResBitmap = originalBitmap;
        iconView.setImageBitmap(originalBitmap);
    }

    /** Keeps the edited label and, with the mask on, the masked icon; the launcher reloads them. */
    void save() {
        String key = PREF_LABEL_PREFIX + component.flattenToString();
        String label = labelView.getText().toString().trim();
        if (TextUtils.isEmpty(label)) {
            LauncherPrefs.getPrefs(this).edit().remove(key).apply();
        } else {
            LauncherPrefs.getPrefs(this).edit().putString(key, label).apply();
        }
        if (useBgMask && maskedBitmap != null) {
            File file = iconFile(this, component);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                maskedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                file.delete();
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    static File iconFile(Context context, ComponentName component) {
        return new File(new File(context.getFilesDir(), "edit_info"),
                component.flattenToString().replace('/', '_') + ".png");
    }

    /** The label saved for the app, or null. */
    public static String getEditedLabel(Context context, ComponentName component) {
        return LauncherPrefs.getStringCustomDefault(context, PREF_LABEL_PREFIX + component.flattenToString(), null);
    }

    /** The icon saved for the app, or null. */
    public static Drawable getEditedIcon(Context context, ComponentName component) {
        File file = iconFile(context, component);
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
