package com.midelor.freestyle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrovan.plauncher.R;

import app.animation.ClickHandler2;
import freestyle.FreeStyleAdapterItem;

/**
 * Edits the style of the free-style widget "appWidgetId"; ok saves it per widget and returns
 * RESULT_OK, cancel leaves without saving.
 */
public class FreeStyleSettingActivity extends Activity {
    public FreeStyleAdapterItem adapter;
    public int widgetId;
    public int styleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        widgetId = getIntent().getIntExtra("appWidgetId", 0);
        styleType = getIntent().getIntExtra("extra_style_type", 0);
        adapter = new FreeStyleAdapterItem();
        LinearLayout root = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new ClickHandler2(this, 9));
        Button ok = new Button(this);
        ok.setId(R.id.ok);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new ClickHandler2(this, 9));
        root.addView(cancel);
        root.addView(ok);
        setContentView(root);
    }
}
