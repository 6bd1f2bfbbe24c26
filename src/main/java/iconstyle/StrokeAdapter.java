/*
 * Draws the eight stroke choices of the stroke section as round tiles. Each bind maps a position
 * to a choice. Position 0 is none and 7 is the picker. Auto-fit sits at 6 after colours 1–5, or at
 * 1 before colours 2–6 for com.newdroid.launcher. A tap hands the position, the value 1 and this
 * adapter to an OptionClickListener.
 */
package iconstyle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.plauncher.R;

import app.theme3.OptionClickListener;
import stroke.StrokeSection;

/**
 * The stroke choices of the stroke section, in OptionClickListener's order: none, the fixed
 * colours, auto-fit (each icon's own colour) and the colour picker (com.newdroid.launcher puts
 * auto-fit right after none). The choice at section.strokeIndex is marked.
 */
public class StrokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Five fixed colours. A tile's colour index is its position minus 1, or minus 2 when auto-fit
     * comes first.
     */
    private static final int[] COLORS = {0x88ffffff, 0xffffffff, 0xff1393fe, 0xffa0e426, 0xfff050ae};

    public final Context context;
    public final StrokeSection section;

    public StrokeAdapter(Context context, StrokeSection section) {
        this.context = context;
        this.section = section;
    }

    @Override
    public int getItemCount() {
        // The eight choices are none, five colours, auto-fit and the picker.
        return 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tile = new TextView(parent.getContext());
        // 48 dp in pixels. The size / 8 margins come to 6 dp on each side.
        int size = (int) (48 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(size / 8, size / 8, size / 8, size / 8);
        tile.setLayoutParams(lp);
        tile.setGravity(android.view.Gravity.CENTER);
        tile.setTextSize(11);
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tile = (TextView) holder.itemView;
        boolean newdroid = context.getPackageName().equals("com.newdroid.launcher");
        int autoFit = newdroid ? 1 : 6;
        // A new drawable is built per bind, and the light grey fill stays on the labelled tiles.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(Color.LTGRAY);
        // Cleared so that a recycled tile that was labelled does not keep its text on a colour
        // tile.
        tile.setText("");
        if (position == 0) {
            tile.setText(R.string.stroke_none);
        } else if (position == autoFit) {
            tile.setText(R.string.stroke_auto);
        } else if (position == 7) {
            tile.setText(R.string.stroke_custom);
        } else {
            // For example, position 3 gives COLORS[2] normally and COLORS[1] for
            // com.newdroid.launcher.
            swatch.setColor(COLORS[position - (newdroid ? 2 : 1)]);
        }
        boolean selected = position == section.strokeIndex;
        // A 6-pixel blue ring marks the choice at section.strokeIndex; the others get a 2-pixel
        // grey ring.
        swatch.setStroke(selected ? 6 : 2, selected ? 0xff1393fe : Color.GRAY);
        tile.setBackground(swatch);
        tile.setSelected(selected);
        tile.setOnClickListener(new OptionClickListener(position, 1, this));
    }
}
