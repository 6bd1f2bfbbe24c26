/*
 * Makes its whole view a single button built in code, with no layout inflation. The button's click
 * goes to DispatchClickListener with this fragment and the code 5. The inflater's context is used,
 * so the button takes the host's theme.
 */
package com.welrovan.auto.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.customize.DispatchClickListener;
import com.welrovan.plauncher.R;

/**
 * The auto wallpaper's intro: its button sets the auto wallpaper as the live wallpaper.
 */
public class IntroFragment extends Fragment {

    public Button activateButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        activateButton = new Button(inflater.getContext());
        activateButton.setText(R.string.auto_wallpaper_activate);
        activateButton.setOnClickListener(new DispatchClickListener(this, 5));
        return activateButton;
    }
}
