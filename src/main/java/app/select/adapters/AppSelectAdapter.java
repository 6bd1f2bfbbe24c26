/*
 * Shows apps as square grid cells, each with a check mark that reflects its AppInfo's selected
 * flag. Cells are sized to a quarter of the RecyclerView's measured width when they are created.
 * Each bind attaches a mode 0 click listener that toggles the app and reports the change to the
 * FrameViewAdapter listener.
 */
package app.select.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adview.FrameViewAdapter;

import com.welrovan.plauncher.R;

import app.launcher.info.AppInfo;

import java.util.ArrayList;

public final class AppSelectAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public ArrayList items;
    public RecyclerView recyclerView;
    public FrameViewAdapter listener;

    public int getItemCount() {
        ArrayList list = items;
        // A null list shows as empty instead of throwing.
        return list != null ? list.size() : 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppInfo info = (AppInfo) items.get(position);
        viewHolder.checkIcon.setImageResource(info.selected ? R.drawable.app_check : R.drawable.app_uncheck);
        viewHolder.appIcon.setImageBitmap(info.icon);
        viewHolder.appName.setText(info.title);
        // A new listener is made on every bind, so a recycled row always carries the app and
        // holder it is showing now.
        viewHolder.itemView.setOnClickListener(new SelectAppClickListener(this, info, viewHolder, 0));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view;
        AppViewHolder viewHolder = new AppViewHolder(view = inflater.inflate(R.layout.app_select_apps_item, group, false));
        viewHolder.checkIcon = (ImageView) view.findViewById(R.id.app_select_item_check);
        viewHolder.appIcon = (ImageView) view.findViewById(R.id.app_select_item_iv);
        viewHolder.appName = (TextView) view.findViewById(R.id.app_select_item_tv);
        // The RecyclerView must already be measured; before layout its width is 0 and the cells
        // get size 0. For example, a width of 1080 px gives 270 px squares.
        int size = recyclerView.getMeasuredWidth() / 4;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        // Measuring right away with exact specs gives the new cell its square size before the
        // RecyclerView lays it out.
        view.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        return viewHolder;
    }
}
