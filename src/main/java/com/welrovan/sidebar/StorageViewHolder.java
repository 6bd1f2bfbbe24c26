/*
 * A RecyclerView row holder. The constructor only hands the item view to the superclass, so
 * context, contentView and storageView stay null until the holder's user sets them.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.StorageManageView;

public final class StorageViewHolder extends RecyclerView.ViewHolder {
	public Context context;
	
	public View contentView;
	public StorageManageView storageView;

	public StorageViewHolder(View itemView) {
		super(itemView);
	}
}
