/*
 * Resizes the wallpaper cropper's crop frame whenever the user picks a wallpaper type in a radio
 * group, deriving every size from the screen dimensions kept in AnalyticsHelper.
 */
package app.theme3;

import android.widget.RadioGroup;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

import helper.AnalyticsHelper;

public final class CropTypeChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener
{

	public final WallpaperCropperActivity activity;

    public CropTypeChangeListener(WallpaperCropperActivity WallpaperCropperactivity)
    {
        activity = WallpaperCropperactivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup godd, int idx)
    {		
        // A zero or negative width or height means the screen has not been measured yet, so it is
        // first initialised from the activity.
        if(AnalyticsHelper.screenWidth <= 0 || AnalyticsHelper.screenHeight <= 0)
        {
        	AnalyticsHelper.initScreenSize(activity);
        	// Screen size still unknown: nothing to resize to
        	if(AnalyticsHelper.screenWidth <= 0 || AnalyticsHelper.screenHeight <= 0)
        	{
        		return;
        	}
        }
        // Example for a 1080 x 2400 screen: static gives 1080 x 2400, static scroll gives
        // (int)(1.1 * 1080) = 1188 x 2400, and scroll gives 2160 x 2400. Height is always the
        // screen height, and any other id leaves the crop size unchanged.
        if(idx == R.id.static_type)
        {
        	activity.cropImageView.setCropSize(AnalyticsHelper.screenWidth, AnalyticsHelper.screenHeight);
        } else
        if(idx == R.id.static_scroll_type)
        {
        	activity.cropImageView.setCropSize((int)(1.1F * (float)AnalyticsHelper.screenWidth), AnalyticsHelper.screenHeight);
        } else
        if(idx == R.id.scroll_type)
        {
        	activity.cropImageView.setCropSize(AnalyticsHelper.screenWidth * 2, AnalyticsHelper.screenHeight);
        }
    }
}
