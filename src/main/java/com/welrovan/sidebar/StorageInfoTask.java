/*
 * Gathers storage and app statistics off the main thread and shows them in StorageManageActivity.
 * doInBackground reads block counts for the data partition and counts launcher activities into
 * fields. onPostExecute, which AsyncTask runs afterwards on the UI thread, formats those fields
 * into the activity's views. The fields are the only channel between the two phases, since the
 * result is always null.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import com.welrovan.plauncher.R;
import com.welrovan.sidebar.view.StorageRingDrawable;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public final class StorageInfoTask extends AsyncTask<Integer, Integer, Integer> {
	/**
	 * Used and total are block counts, and only their ratio is shown.
	 */
	public long  usedBlocks;
	public long  totalBlocks;
	public long  availableBytes;
	public int   installedAppCount;
	public final StorageManageActivity activity;


	public StorageInfoTask(StorageManageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public Integer doInBackground(Integer ... params) {
		File path = Environment.getDataDirectory();
		StatFs statFs = new StatFs(path.getAbsolutePath());
		long availableBlocks = statFs.getAvailableBlocks();
		long blockCount = statFs.getBlockCountLong();

		totalBlocks = blockCount;
		usedBlocks = blockCount - availableBlocks;
		// Free space in bytes is the available block count times the block size.
		availableBytes = availableBlocks * statFs.getBlockSize();

		// Count launchable activities as installed apps.
		int count = 0;
		try {
			PackageManager packageManager = this.activity.getPackageManager();
			Intent intent = new Intent("android.intent.action.MAIN", null);
			intent.addCategory("android.intent.category.LAUNCHER");
			List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 1);
			if (list != null) {
				count = list.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.installedAppCount = count;
		return null;
	}

	@Override
	public void onPostExecute(Integer result) {
	   super.onPostExecute(result);

		final StorageManageActivity activity = this.activity;

		// Each target view is null-checked, so a missing view only skips its own update.
		if (activity.availableSizeText != null) {
			final NumberFormat format = new DecimalFormat("###0.0");
			// Bytes are divided by 1024 three times to give GiB with one decimal, so 5368709120
			// bytes shows "5.0". The 0 before the point keeps "0.5" for half a GiB.
			activity.availableSizeText.setText(format.format(availableBytes / 1024.0 / 1024.0 / 1024.0));
		}

		if (activity.installedAppsText != null) {
			String appText = String.format(activity.getResources().getString(R.string.sidebar_installed_app), this.installedAppCount);
			activity.installedAppsText.setText(appText);
		}

		StorageRingDrawable ring = activity.storageDrawable;
		if (ring != null && activity.storageView != null) {
			// The arc is the used fraction of a full turn. For example, 30 used of 120 blocks
			// gives 0.25 × 360 = 90 degrees, truncated to an int.
			ring.sweepAngle = (int) ((usedBlocks / (float) totalBlocks) * 360.0f);
			ring.invalidateSelf();
		}
	}
}
