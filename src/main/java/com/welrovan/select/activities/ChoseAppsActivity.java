package com.welrovan.select.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;

import java.util.ArrayList;

import app.animation.ClickHandler2;

/**
 * Returns the chosen apps to the screen that started it for a result, in "intent_key_apps"; the
 * apps given there start chosen.
 */
public class ChoseAppsActivity extends Activity {
    public ArrayList<Parcelable> selectedApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Parcelable> given = getIntent().getParcelableArrayListExtra("intent_key_apps");
        if (given != null) {
            selectedApps.addAll(given);
        }
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new ClickHandler2(this, 1));
        setContentView(ok);
    }
}
