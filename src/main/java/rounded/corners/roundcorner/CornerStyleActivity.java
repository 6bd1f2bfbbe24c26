/*
 * Builds the corner-style picker in a single pass of onCreate. The preview view is found first, so
 * the overlay helper can be bound to it before the helper becomes the adapter's listener. The grid
 * then gets the adapter's layout manager, a divider and the adapter itself.
 */
package rounded.corners.roundcorner;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.roundcorner.settings.OverlayWindowHelper;
import app.select.handlers.ActionClickListener;

import com.welrovan.plauncher.R;

import grid.corner.CornerStyleAdapter;
import grid.corner.GridDividerDecoration;
import rounded.corners.roundcorner.Views.CornerView;

/**
 * The corner-style grid: a tapped style shows on the preview at once, the save button
 * (ActionClickListener kind 5) stores it as pref_style_selected.
 */
public class CornerStyleActivity extends AppCompatActivity {

    public CornerStyleAdapter styleAdapter;
    public CornerView cornerPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corner_style);
        cornerPreview = (CornerView) findViewById(R.id.corner_preview);
        styleAdapter = new CornerStyleAdapter();
        styleAdapter.activity = this;
        styleAdapter.styles = new int[]{R.drawable.corner_style_round, R.drawable.corner_style_bevel,
                R.drawable.corner_style_concave};
        // The preference holds a drawable resource id, the same kind of value as the entries in
        // styles. When nothing has been saved, the round style counts as applied.
        styleAdapter.appliedStyle = PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("pref_style_selected", R.drawable.corner_style_round);
        OverlayWindowHelper preview = new OverlayWindowHelper(this);
        preview.cornerView = cornerPreview;
        styleAdapter.listener = preview;
        // With three columns, the three styles fill a single row. The adapter keeps the same
        // manager instance that the grid uses.
        styleAdapter.layoutManager = new GridLayoutManager(this, 3);
        RecyclerView grid = (RecyclerView) findViewById(R.id.rv_corner_style);
        grid.setLayoutManager(styleAdapter.layoutManager);
        GridDividerDecoration divider = new GridDividerDecoration();
        divider.divider = ContextCompat.getDrawable(this, R.drawable.corner_style_divider);
        grid.addItemDecoration(divider);
        grid.setAdapter(styleAdapter);
        findViewById(R.id.btn_style_save).setOnClickListener(new ActionClickListener(this, 5));
    }
}
