/*
 * Handles taps on option items, with the behaviour chosen by type. Type 0 toggles one tag in a
 * FlowLayout filter row and records the row's pending selection, which FilterApplyClickListener
 * reads later. Any other type selects an icon stroke style in a StrokeAdapter by updating its
 * section's IconStrokeOption. The style is then either applied at once or left to a color picker
 * whose change listener wraps this object.
 */
package app.theme3;

import android.view.View;
import android.widget.TextView;

import com.android.customization.model.shape.IconShapeOption;
import com.android.customization.model.stroke.IconStrokeOption;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.welrovan.plauncher.R;
import com.welrovan.theme.store.util.FlowLayout;

import access.FeatureAccess;
import iconstyle.StrokeAdapter;
import iconstyle.StrokeColorPickListener;
import stroke.StrokeSection;
import prefs.PreferenceChangeHandler;

public final class OptionClickListener implements android.view.View.OnClickListener
{

    public final int type;
    /**
     * This is a FlowLayout for type 0 and a StrokeAdapter for any other type. The index is the
     * tapped item's position in that row or list.
     */
    public final Object target;
    public final int index;

    public OptionClickListener(int idx, int _type, Object obj)
    {
        type = _type;
        target = obj;
        index = idx;
    }

    @Override
    public final void onClick(View view)
    {
        switch (type)
        {
            case 0: // '\0'
                FlowLayout flowlayout = (FlowLayout)target;
                int i = index;
                // Set before the loop; only the toggle-off branch resets it. Example: tapping
                // child 2 once leaves selection "2" and selectionCleared false, and tapping it
                // again leaves null and true.
                flowlayout.selection = String.valueOf(i);
                // Every child must be a TextView. All but the tapped child are deselected and
                // given the normal text color, so at most one tag per row stays highlighted.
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

            default:
                StrokeAdapter strokeadapter = (StrokeAdapter)target;
                // The change goes through if the feature is unlocked, or if the section has shape
                // options other than a single one titled Default. For example, a locked user whose
                // only shape option is Default gets no change.
                if(FeatureAccess.getInstance(strokeadapter.context).isUnlocked() || strokeadapter.section.shapeOptions.size() != 0
                        && (strokeadapter.section.shapeOptions.size() != 1 || !"Default".equals(((IconShapeOption)strokeadapter.section.shapeOptions.get(0)).title)))
                {
                    StrokeSection strokesection = strokeadapter.section;
                    int k = index;
                    // Shared state is set first (the chosen index, stroke drawing on, auto-fit
                    // off) and the adapter is refreshed. The index branches below only adjust that
                    // state.
                    strokesection.strokeIndex = k;
                    IconStrokeOption iconStrokeOption = strokesection.strokeOption;
                    iconStrokeOption.strokeShape = true;
                    iconStrokeOption.autoFitColor = false;
                    strokeadapter.notifyDataSetChanged();
                    // This package lists the stroke options in a different order
                    if(strokeadapter.context.getPackageName().equals("com.newdroid.launcher"))
                    {
                        // In this ordering, 0 turns the stroke off with color 0, 1 turns on the
                        // auto-fit color, 2 to 6 set fixed colors and 7 opens the custom picker.
                        if(k == 0)
                        {
                            strokesection.strokeOption.strokeColor = 0;
                            strokesection.strokeOption.strokeShape = false;
                        } else
                        if(k == 1)
                        {
                            strokesection.strokeOption.autoFitColor = true;
                        } else
                        if(k == 2)
                        {
                            strokesection.strokeOption.strokeColor = 0x88ffffff;
                        } else
                        if(k == 3)
                        {
                            strokesection.strokeOption.strokeColor = 0xffffffff;
                        } else
                        if(k == 4)
                        {
                            strokesection.strokeOption.strokeColor = 0xff1393fe;
                        } else
                        if(k == 5)
                        {
                            strokesection.strokeOption.strokeColor = 0xffa0e426;
                        } else
                        if(k == 6)
                        {
                            strokesection.strokeOption.strokeColor = 0xfff050ae;
                        } else
                        if(k == 7)
                        {
                            // The picker path sets strokeColor to -1 and returns without calling
                            // applyStroke. Its change listener is a StrokeColorPickListener
                            // wrapping this listener.
                            strokesection.strokeOption.strokeColor = -1;
                            ColorPickerPreference colorpickerpreference = new ColorPickerPreference(strokeadapter.context);
                            colorpickerpreference.setOnPreferenceChangeListener(new StrokeColorPickListener(this));
                            colorpickerpreference.g();
                            return;
                        }
                    } else
                    if(k == 0)
                    {
                        // In the default ordering, 0 turns the stroke off, 1 to 5 set fixed
                        // colors, 6 turns on auto-fit and 7 opens the picker. An index above 7
                        // keeps only the shared state set above.
                        strokesection.strokeOption.strokeColor = 0;
                        strokesection.strokeOption.strokeShape = false;
                    } else
                    if(k == 1)
                    {
                        strokesection.strokeOption.strokeColor = 0x88ffffff;
                    } else
                    if(k == 2)
                    {
                        strokesection.strokeOption.strokeColor = 0xffffffff;
                    } else
                    if(k == 3)
                    {
                        strokesection.strokeOption.strokeColor = 0xff1393fe;
                    } else
                    if(k == 4)
                    {
                        strokesection.strokeOption.strokeColor = 0xffa0e426;
                    } else
                    if(k == 5)
                    {
                        strokesection.strokeOption.strokeColor = 0xfff050ae;
                    } else
                    if(k == 6)
                    {
                        strokesection.strokeOption.autoFitColor = true;
                    } else
                    if(k == 7)
                    {
                        // As in the other ordering, this path returns before applyStroke; here the
                        // change listener is a PreferenceChangeHandler in mode 1 wrapping this
                        // listener.
                        strokesection.strokeOption.strokeColor = -1;
                        ColorPickerPreference colorpickerpreference1 = new ColorPickerPreference(strokeadapter.context);
                        colorpickerpreference1.setOnPreferenceChangeListener(new PreferenceChangeHandler(1, this));
                        colorpickerpreference1.g();
                        return;
                    }
                    // Reached for every index except 7, once the color fields hold their final
                    // values, so the applied stroke combines the shared state with the branch's
                    // change.
                    StrokeSection.applyStroke(strokeadapter.section);
                }
                return;
        }
    }
}
