package app.theme3;

import android.view.View;
import android.widget.TextView;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.util.FlowLayout;

/**
 * The theme-store kind of OptionClickListener: 0 toggles one tag in a filter row (FlowLayout).
 * OptionClickListener serves the icon-stroke options too and stays out of the build until they
 * exist.
 */
public final class StoreOptionClickListener implements android.view.View.OnClickListener
{

    public final int type;
    public final Object target;
    public final int index;

    public StoreOptionClickListener(int idx, int _type, Object obj)
    {
        type = _type;
        target = obj;
        index = idx;
    }

    @Override
    public final void onClick(View view)
    {
        FlowLayout flowlayout = (FlowLayout)target;
        int i = index;
        // Stored as a decimal string, e.g. index 3 becomes "3", which
        // FilterApplyClickListener parses back. It is reset to null below if this tap
        // deselects the tag.
        flowlayout.selection = String.valueOf(i);
        // Every child is cast to TextView, and child position must equal index. At most
        // one tag per row stays selected.
        for(int j = 0; j < flowlayout.getChildCount(); j++)
        {
            TextView textview = (TextView)flowlayout.getChildAt(j);
            if(j == i)
            {
                // Tapping the selected tag again clears it
                if(textview.isSelected())
                {
                    flowlayout.selection = null;
                    flowlayout.selectionCleared = true;
                    textview.setSelected(false);
                    textview.setTextColor(flowlayout.getResources().getColor(R.color.theme_text_color));
                } else
                {
                    // A fresh pick cancels an earlier clear, so Apply uses the new value
                    // rather than dropping the row.
                    flowlayout.selectionCleared = false;
                    textview.setSelected(true);
                    textview.setTextColor(flowlayout.getResources().getColor(R.color.new_theme_primary_color));
                }
            } else
            {
                textview.setSelected(false);
                textview.setTextColor(flowlayout.getResources().getColor(R.color.theme_text_color));
            }
        }
        return;
    }
}
