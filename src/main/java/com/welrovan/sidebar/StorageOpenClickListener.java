/*
 * On click, opens StorageManageActivity from the stored context and then records two analytics
 * events for the storage entry.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public final class StorageOpenClickListener implements View.OnClickListener {

	/**
	 * The same context starts the activity and is passed to both analytics events.
	 */
	public final Context context;

	public StorageOpenClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Context ctx = this.context;
		ctx.startActivity(new Intent(ctx, StorageManageActivity.class));
		MobclickAgent.onEvent(ctx, "sidebar_click_storage");
		MobclickAgent.onEvent(ctx, "new_click_sidebar_storage");
	}
}
