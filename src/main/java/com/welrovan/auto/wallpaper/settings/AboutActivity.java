package com.welrovan.auto.wallpaper.settings;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;

import app.customize.ActionClickListener;
import com.welrovan.plauncher.R;

/**
 * The auto wallpaper's About page, opened from its effects; its toolbar's back button goes up to
 * its parent (the auto wallpaper screen), closing it; its link opens the project's page.
 */
public class AboutActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public Button linkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setTitle(R.string.auto_wallpaper_about);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationContentDescription(R.string.auto_wallpaper_back);
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 2));
        root.addView(toolbar);
        linkButton = new Button(this);
        linkButton.setText(R.string.auto_wallpaper_about_link);
        linkButton.setOnClickListener(new app.animation.ActionClickListener(this, 2));
        root.addView(linkButton);
        setContentView(root);
    }
}
