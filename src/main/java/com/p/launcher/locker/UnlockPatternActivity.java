package com.p.launcher.locker;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.p.launcher.setting.LauncherPrefs;

/**
 * Asks for the unlock pattern stored under pref_common_change_unlock_pattern: nine cells, numbered
 * 1 to 9, tapped in order. The entry is checked once it is as long as the stored pattern; a match
 * returns RESULT_OK to the caller (and starts the component it was given, if any), a mismatch
 * clears the entry.
 */
public class UnlockPatternActivity extends AppCompatActivity {

    public static final String PREF_UNLOCK_PATTERN = "pref_common_change_unlock_pattern";
    public static final String EXTRA_PACKAGE = "extra_package";
    public static final String EXTRA_COMPONENT = "extra_component";

    private final StringBuilder entered = new StringBuilder();
    private String pattern;
    TextView hint;

    /**
     * Opens the unlock screen for a result. pkg and component name the app to open once unlocked;
     * both may be null (unlocking the hidden apps).
     */
    public static void startUnlockActivity(Activity activity, String pkg, ComponentName component, int requestCode) {
        Intent intent = new Intent(activity, UnlockPatternActivity.class);
        intent.putExtra(EXTRA_PACKAGE, pkg);
        intent.putExtra(EXTRA_COMPONENT, component);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pattern = LauncherPrefs.getStringCustomDefault(this, PREF_UNLOCK_PATTERN, "");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        root.addView(hint);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (int i = 1; i <= 9; i++) {
            Button cell = new Button(this);
            cell.setText(String.valueOf(i));
            final int digit = i;
            cell.setOnClickListener(v -> onCell(digit));
            grid.addView(cell);
        }
        root.addView(grid);
        setContentView(root);
        setResult(RESULT_CANCELED);
    }

    void onCell(int digit) {
        entered.append(digit);
        hint.setText(entered);
        if (entered.length() < pattern.length()) {
            return;
        }
        if (TextUtils.equals(entered, pattern)) {
            ComponentName component = getIntent().getParcelableExtra(EXTRA_COMPONENT);
            if (component != null) {
                startActivity(new Intent(Intent.ACTION_MAIN).setComponent(component)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            setResult(RESULT_OK, new Intent().putExtras(getIntent()));
            finish();
        } else {
            entered.setLength(0);
            hint.setText("");
        }
    }
}
