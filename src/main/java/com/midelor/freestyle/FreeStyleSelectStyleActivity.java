package com.midelor.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.welrovan.plauncher.R;

import app.adview.FrameViewAdapter;
import widgetview.DropWidgetView;

/**
 * Picks a style for the free-style widget "appWidgetId" (opened from its DropWidgetView): the
 * picked style opens in FreeStyleSettingActivity to be edited and saved, and the picked position
 * and item go back as the result ("extra_select_position", "item_name"; FrameViewAdapter.onItemSelected).
 */
public class FreeStyleSelectStyleActivity extends Activity {
    public int widgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetId = getIntent().getIntExtra("appWidgetId", 0);
        setTitle(R.string.free_style_select_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String[] names = getResources().getStringArray(R.array.free_style_names);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < DropWidgetView.STYLES.length; i++) {
            final int position = i;
            TextView row = new TextView(this);
            row.setText(names[i]);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> {
                startActivity(new Intent(this, FreeStyleSettingActivity.class)
                        .putExtra("appWidgetId", widgetId)
                        .putExtra("extra_style_type", DropWidgetView.STYLES[position]));
                new FrameViewAdapter(this, 0).onItemSelected(position, new FreeStyleItemBean());
            });
            root.addView(row);
        }
        setContentView(root);
    }
}
