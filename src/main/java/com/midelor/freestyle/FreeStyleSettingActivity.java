/*
 * Builds its screen in code: a radio group of the colour variants in DropWidgetView.COLORS, a text
 * field, and cancel and ok buttons. The adapter, a FreeStyleCustomItem, holds the edit state. Its
 * items are the colours, selection is the chosen index, and customData carries the text. The radio
 * group and the text watcher write into the adapter as the user edits, and both buttons hand the
 * activity to the same ClickHandler2 kind.
 */
package com.midelor.freestyle;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrovan.plauncher.R;

import java.util.HashMap;

import app.animation.ClickHandler2;
import freestyle.FreeStyleAdapterItem;
import freestyle.FreeStyleCustomItem;
import widgetprefs.FreeStylePrefs;
import widgetview.DropWidgetView;

/**
 * Edits the style "extra_style_type" of the free-style widget "appWidgetId": its colour variant
 * (the adapter's selection among its items) and its text (the adapter's custom data); ok saves
 * them per widget and returns RESULT_OK, cancel leaves without saving (ClickHandler2 kind 9).
 */
public class FreeStyleSettingActivity extends Activity {
    public FreeStyleAdapterItem adapter;
    public int widgetId;
    public int styleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids fall back to 0 when the intent lacks them.
        widgetId = getIntent().getIntExtra("appWidgetId", 0);
        styleType = getIntent().getIntExtra("extra_style_type", 0);
        setTitle(R.string.free_style_setting_title);
        FreeStyleCustomItem custom = new FreeStyleCustomItem();
        adapter = custom;
        for (int color : DropWidgetView.COLORS) {
            adapter.items.add(color);
        }
        // floorMod keeps the stored selection inside the colour range even when it is negative or
        // too large. With five colours, -1 becomes 4 and 7 becomes 2.
        adapter.selection = Math.floorMod(FreeStylePrefs.getSelection(this, widgetId), DropWidgetView.COLORS.length);
        // A single map is reused for every edit. It is assigned to customData only on the first
        // text change, so a field left untouched leaves customData as the adapter had it.
        HashMap<String, String> data = new HashMap<>();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        RadioGroup colors = new RadioGroup(this);
        colors.setId(R.id.free_style_colors);
        String[] names = getResources().getStringArray(R.array.free_style_colour_names);
        for (int i = 0; i < DropWidgetView.COLORS.length; i++) {
            RadioButton button = new RadioButton(this);
            // Ids are the colour index plus one; check applies that offset and the change listener
            // undoes it.
            button.setId(i + 1);
            button.setText(names[i]);
            // Forces full alpha so a colour stored without alpha still shows as visible text.
            button.setTextColor(DropWidgetView.COLORS[i] | 0xFF000000);
            colors.addView(button);
        }
        // Checked before the listener is attached, so the initial state does not write back into
        // selection.
        colors.check(adapter.selection + 1);
        colors.setOnCheckedChangeListener((group, checkedId) -> adapter.selection = checkedId - 1);
        root.addView(colors);

        EditText text = new EditText(this);
        text.setId(R.id.free_style_text);
        text.setHint(R.string.free_style_text_hint);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change stores the whole current text, so the map always holds the latest
                // text under "text".
                data.put("text", s.toString());
                custom.customData = data;
            }
        });
        root.addView(text);

        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        // Cancel carries no id of its own, while ok has R.id.ok. Both use the same handler kind.
        cancel.setOnClickListener(new ClickHandler2(this, 9));
        Button ok = new Button(this);
        ok.setId(R.id.ok);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new ClickHandler2(this, 9));
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }
}
