/*
 * Glide target that receives the wallpaper to be cropped and hands its bitmap to the cropper
 * activity.
 */
package app.theme3;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.welrovan.plauncher.R;
import com.welrovan.theme.store.WallpaperCropperActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import toast.ToastUtil;

public final class WallpaperTarget extends CustomTarget<Drawable>
{

	public final WallpaperCropperActivity activity;

    public WallpaperTarget(WallpaperCropperActivity wallpaperCropperActivity)
    {
        super();
        activity = wallpaperCropperActivity;
    }

    @Override
	public final void onLoadCleared(Drawable drawable)
	{
	}
	@Override
    public final void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
        Drawable drawable = obj;
        if(drawable instanceof BitmapDrawable)
        {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            if(bitmap != null)
            {
                // A width-to-height ratio below 0.667 selects the static-scroll type, and any
                // other ratio selects scroll. For example, 1080 x 2400 gives 0.45 and picks static
                // scroll, while 2160 x 1920 gives 1.125 and picks scroll.
                if((float)bitmap.getWidth() / (float)bitmap.getHeight() < 0.667F)
                {
                    activity.staticScrollRadio.setChecked(true);
                } else
                {
                    activity.scrollRadio.setChecked(true);
                }
                // The bitmap is stored as the original, which the resolution toast falls back to.
                // It is shown in the crop view before the spinner is hidden.
                activity.originalBitmap = bitmap;
                activity.cropImageView.setSourceBitmap(bitmap);
                ((ProgressBar)activity.findViewById(R.id.progressBar1)).setVisibility(View.GONE);
                return;
            }
            // A BitmapDrawable without a bitmap closes the cropper and shows a timeout toast.
            // Drawables of any other type are ignored.
            activity.finish();
            ToastUtil.makeText(activity, 1, "Ooops! Time Out,try agian please!").show();
        }
    }
}
