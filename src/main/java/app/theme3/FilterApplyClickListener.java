/*
 * Applies the tag filters chosen in a popup of four FlowLayout rows. Each row's pending selection,
 * a child index stored as a string by OptionClickListener, is merged into the activity's saved
 * selection. The activity's selected tag names are then rebuilt from the saved indexes, the tag
 * bar is shown or hidden, a message is sent to the activity handler and the popup closes.
 */
package app.theme3;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;

public final class FilterApplyClickListener implements View.OnClickListener {
    public final NewThemeTabActivity activity;
    public final PopupWindow popupWindow;
    public final FlowLayout firstLayout;
    public final FlowLayout secondLayout;
    public final FlowLayout thirdLayout;
    public final FlowLayout fourthLayout;

    public FilterApplyClickListener(NewThemeTabActivity newThemeTabActivity, FlowLayout flowLayout, FlowLayout flowLayout2, FlowLayout flowLayout3, FlowLayout flowLayout4, PopupWindow popupWindow)
    {
        this.activity = newThemeTabActivity;
        this.firstLayout = flowLayout;
        this.secondLayout = flowLayout2;
        this.thirdLayout = flowLayout3;
        this.fourthLayout = flowLayout4;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view)
    {
        FlowLayout flowlayout = this.firstLayout;
        String s = flowlayout.selection;
        FlowLayout flowlayout1 = this.secondLayout;
        String s1 = flowlayout1.selection;
        FlowLayout flowlayout2 = this.thirdLayout;
        String s2 = flowlayout2.selection;
        FlowLayout flowlayout3 = this.fourthLayout;
        String s3 = flowlayout3.selection;
        // A cleared layout drops its filter; no new pick keeps the previous one
        if(flowlayout.selectionCleared)
        {
            s = null;
        } else
        if(s == null)
        {
            s = activity.firstSelection;
        }
        activity.firstSelection = s;
        if(flowlayout1.selectionCleared)
        {
            s1 = null;
        } else
        if(s1 == null)
        {
            s1 = activity.secondSelection;
        }
        activity.secondSelection = s1;
        if(flowlayout2.selectionCleared)
        {
            s2 = null;
        } else
        if(s2 == null)
        {
            s2 = activity.thirdSelection;
        }
        activity.thirdSelection = s2;
        if(flowlayout3.selectionCleared)
        {
            s3 = null;
        } else
        if(s3 == null)
        {
            s3 = activity.fourthSelection;
        }
        activity.fourthSelection = s3;
        // The list is emptied before it is refilled, so tags from an earlier apply do not pile up.
        // It is refilled from the saved indexes, not from the raw row state.
        activity.selectedTags.clear();
        ArrayList tags = activity.selectedTags;
        String first = activity.firstSelection;
        String second = activity.secondSelection;
        String third = activity.thirdSelection;
        String fourth = activity.fourthSelection;
        ArrayList arraylist = new ArrayList();
        // Each saved index is parsed with Integer.valueOf and looked up in the matching tag list,
        // so a stored "2" adds firstTags.get(2). A non-numeric value throws NumberFormatException,
        // and an index past the end of the list throws IndexOutOfBoundsException.
        if(first != null)
        {
            arraylist.add((String) activity.firstTags.get(Integer.valueOf(first).intValue()));
        }
        if(second != null)
        {
            arraylist.add((String) activity.secondTags.get(Integer.valueOf(second).intValue()));
        }
        if(third != null)
        {
            arraylist.add((String) activity.thirdTags.get(Integer.valueOf(third).intValue()));
        }
        if(fourth != null)
        {
            arraylist.add((String) activity.fourthTags.get(Integer.valueOf(fourth).intValue()));
        }
        tags.addAll(arraylist);
        if(activity.selectedTagAdapter != null)
        {
            activity.selectedTagAdapter.notifyDataSetChanged();
        }
        // The bar is hidden whenever no row has a saved filter.
        if(activity.selectedTags.size() > 0)
        {
            activity.selectedTagBar.setVisibility(View.VISIBLE);
        } else
        {
            activity.selectedTagBar.setVisibility(View.GONE);
        }
        // Message 6 is sent only after all four selections and the tag list have been updated. The
        // popup is dismissed after that.
        Message message = Message.obtain();
        message.what = 6;
        activity.handler.sendMessage(message);
        popupWindow.dismiss();
    }
}
