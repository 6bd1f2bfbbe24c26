package com.p.launcher.welcomeguide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welrovan.plauncher.R;

/**
 * A guide settings page with one suggested choice, ticked. Its step comes in the arguments
 * (quick_setting_current_page_key) and its tag (the step's tag in the guide) names what it offers:
 * "apply_fragment" making this the default home app, "desktop_fragment" the navigation-bar
 * background. isChange() reports whether the user changed the choice.
 */
public class QuickSettingFragment extends Fragment {

    CheckBox choice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(inflater.getContext());
        title.setTextSize(20);
        root.addView(title);
        choice = new CheckBox(inflater.getContext());
        root.addView(choice);
        if (TextUtils.equals(getTag(), "desktop_fragment")) {
            title.setText(R.string.quick_setting_desktop_title);
            choice.setText(R.string.quick_setting_desktop_choice);
        } else {
            title.setText(R.string.quick_setting_apply_title);
            choice.setText(R.string.quick_setting_apply_choice);
        }
        choice.setChecked(true);
        return root;
    }

    public boolean isChange() {
        return choice != null && !choice.isChecked();
    }
}
