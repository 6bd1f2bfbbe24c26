/*
 * Shows the strings in items as a list of padded text cells, one per entry. Tapping a cell opens
 * its text as a URI in whichever app handles ACTION_VIEW.
 */
package com.example.search;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** The top-sites row of the search home: each site's address; a tap opens it. */
public final class TopSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList items;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is set.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // a site a cell, apart from the next
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // String.valueOf accepts any element type, including null.
        String site = String.valueOf(items.get(position));
        TextView view = (TextView) holder.itemView;
        view.setText(site);
        view.setOnClickListener(v -> {
            try {
                // Failures such as ActivityNotFoundException, when no app handles the URI, are
                // caught and printed, so a tap does not crash the list.
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
