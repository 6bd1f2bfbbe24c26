package com.welrovan.auto.wallpaper.settings;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;

import app.customize.ActionClickListener;
import com.welrovan.plauncher.R;

/**
 * The auto wallpaper's About page; its toolbar's back button goes up.
 */
public class AboutActivity extends AppCompatActivity {

    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = new Toolbar(this);
        toolbar.setTitle(R.string.auto_wallpaper_about);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationContentDescription(R.string.auto_wallpaper_back);
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 2));
        setContentView(toolbar);
    }
}
