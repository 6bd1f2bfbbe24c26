package com.da.config.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welrovan.plauncher.R;

import app.ads.config.PromoItem;
import com.welrovan.sidebar.SidebarClickListener;

/**
 * Shows one in-house promotion (the PromoItem in "extra_data"): its picture and a button to the
 * promoted app's store page. Without a promotion there is nothing to show and it closes.
 */
public class AppRecommendActivity extends AppCompatActivity {

    public static int mode;

    public PromoItem recommendInfo;

    /** The same promotion under the name ActionHandler reads. */
    public PromoItem appInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recommendInfo = appInfo = (PromoItem) getIntent().getSerializableExtra("extra_data");
        if (recommendInfo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_app_recommend);
        Glide.with(this).load(recommendInfo.url).into((ImageView) findViewById(R.id.recommend_picture));
        findViewById(R.id.recommend_get).setOnClickListener(new SidebarClickListener(this, 4));
    }
}
