/*
 * Crops an image to set as wallpaper, keeping an aspect ratio taken from the screen size. The
 * image comes either from the intent's data URI, decoded here and downsampled when AnalyticsHelper
 * reports low memory, or from a "wallpaper_data" WallpaperItem2 whose url Glide loads into a
 * WallpaperTarget. Screen width and height come from static AnalyticsHelper fields; if they are
 * still zero, onCreate fills them from the default display. A radio group picks the crop type, and
 * the set button and info icon hand off to CropperClickListener instances. sourceBitmap is
 * recycled in onDestroy, and resizeBitmap scales a bitmap so its height matches the screen height.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welrovan.cropper.CropImageView;
import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.welrovan.plauncher.R;
import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import helper.AnalyticsHelper;

import java.io.FileDescriptor;
import java.io.IOException;

import app.support.DisplayUtils;

import app.theme3.CropperClickListener;
import app.theme3.WallpaperTarget;
import app.theme3.CropTypeChangeListener;
import app.theme3.StoreMessageHandler;

import toast.ToastUtil;

import model.WallpaperItem2;

public class WallpaperCropperActivity extends ToolbarActivity {

   /**
    * The wallpaper manager
    */
   public WallpaperManager wallpaperManager;
   /**
    * Image Uri
    */
   public Uri wallpaperUri;
   /**
    * 图片原始数据
    */
   public Bitmap sourceBitmap = null;
   /**
    * 图片显示的对象
    */
   public CropImageView cropImageView;

   public Bitmap originalBitmap;
   /**
    * 词条的数据对象
    */
   public WallpaperItem2 wallpaperData;

   public RadioGroup cropTypeGroup;

   public RadioButton scrollRadio;
   public RadioButton staticScrollRadio;

   public ImageView wallpaperInfoView;

   public StoreMessageHandler infoListener;

   /**
    * Set in onCreate to true only when the app's package name equals one fixed id; it turns on a
    * Glide preload in onCreate and a branch in resizeBitmap.
    */
   public boolean isWinnerLauncher;

   public final CropTypeChangeListener cropTypeListener = new CropTypeChangeListener(this);

   /**
    * The same listener class goes on the set button with mode 1, while the info icon gets its own
    * instance with mode 0.
    */
   public final CropperClickListener setClickListener = new CropperClickListener(this, 1);

   @Override
   public final boolean onContextItemSelected(MenuItem item) {
      // Home finishes the activity, but the item is still passed to super for its default
      // handling.
      switch(item.getItemId()) {
         case android.R.id.home:
            finish();
            break;
      }
      return super.onContextItemSelected(item);
   }

   @Override
   public final void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.play_wallpaper_cropper_activity);

      // Portrait is locked because every crop ratio below is built from the portrait screen width
      // and height.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

      // 1. Init Parameters

      // init size helper if size isn't get yet
      AnalyticsHelper.initialize(this);

      final int NULL_DIM = 0;
      // This fallback writes only positive values, so a display that reports 0 leaves the field at
      // 0, and the check before setAspectRatio then catches it.
      if (AnalyticsHelper.screenWidth == NULL_DIM || AnalyticsHelper.screenHeight == NULL_DIM) {
         final Resources res = this.getResources();
         final DisplayMetrics displayMetrics = res.getDisplayMetrics();
         final WindowManager wm = this.getWindowManager();
         if (wm != null) {
            final Display display = wm.getDefaultDisplay();
            final DisplayMetrics newMetrics = new DisplayMetrics();
            display.getMetrics(newMetrics);
            if (newMetrics.widthPixels > 0) {
               AnalyticsHelper.screenWidth = newMetrics.widthPixels;
            }
            if (newMetrics.heightPixels > 0) {
               AnalyticsHelper.screenHeight = newMetrics.heightPixels;
            }
         }
      }

      wallpaperManager = WallpaperManager.getInstance(this);

      cropImageView = (CropImageView) findViewById(R.id.CropImageView);
      wallpaperInfoView = (ImageView) findViewById(R.id.wallpaper_info);
      wallpaperInfoView.setOnClickListener(new CropperClickListener(this, 0));
      infoListener = new StoreMessageHandler(this, 0);

      // 3. Set the cropping view's bitmap to cropper and fix the ratio
      wallpaperUri = getIntent().getData();
      wallpaperData = (WallpaperItem2) getIntent().getSerializableExtra("wallpaper_data");
      if (wallpaperUri != null) {
         ParcelFileDescriptor image = null;
         try {
            image = getContentResolver().openFileDescriptor(wallpaperUri, "r");
            FileDescriptor fd = image.getFileDescriptor();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Below this memory limit, a bounds-only decode reads the image size first, so the
            // full decode can be subsampled.
            if (AnalyticsHelper.memoryLimit < 1000000L) {
               // Memory isn't enough, scale it
               opts.inJustDecodeBounds = true;
               BitmapFactory.decodeFileDescriptor(fd, null, opts);
               int outWidth = opts.outWidth;
               int outHeight = opts.outHeight;
               int width = AnalyticsHelper.screenWidth;
               // With a 4000x3000 image on a 1080x1920 screen, max(4000/1080, 3000/1920) = max(3,
               // 1) = 3; BitmapFactory rounds a non-power-of-two sample size down, so the image
               // decodes at half size. An image that fits the screen keeps a sample size of 1.
               opts.inSampleSize = outWidth <= width && outHeight <= AnalyticsHelper.screenHeight ? 1
                       : Math.max(outWidth / width, outHeight / AnalyticsHelper.screenHeight);
               opts.inJustDecodeBounds = false;
            }
            Bitmap decodeStream = BitmapFactory.decodeFileDescriptor(fd, null, opts);
            sourceBitmap = decodeStream;
            cropImageView.setImageBitmap(decodeStream);

         } catch (Throwable e) {
            e.printStackTrace();
            finish();
         } finally {
            // The descriptor is closed on both the success and the failure path.
            if (image != null) {
               try {
                  image.close();
               } catch (IOException ignored) {
               }
            }
         }

         if (null == sourceBitmap) {
            Toast.makeText(getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT)
                    .show();
         }
      }

      isWinnerLauncher = "com.winner.launcher".equals(getPackageName());

      // Fix the aspect ratio of the crop window
      CropOverlayView cropView = cropImageView.cropOverlayView;
      cropView.fixAspectRatio = true;
      // fixAspectRatio only takes effect on an overlay that is already laid out once its crop
      // window is rebuilt from the current bitmap bounds.
      if (cropView.initialized) {
         cropView.initCropWindow(cropView.bitmapRect);
         cropView.invalidate();
      }

      // 4. Setup Events
      final int screenWidth = AnalyticsHelper.screenWidth;
      final int screenHeight = AnalyticsHelper.screenHeight;
      // finish() does not return from onCreate, so the rest of the setup still runs after the
      // error report and toast.
      if(screenWidth == 0 || screenHeight == 0) {
         MobclickAgent.reportError(this,"WallpaperCropper_width_height == 0 " + screenWidth + " " + screenHeight);
         finish();
         ToastUtil.makeText(getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT)
                 .show();
      }
      // This is the default ratio, twice the screen width to one screen height; for 1080x1920 the
      // crop window is 2160:1920.
      cropImageView.setAspectRatio(screenWidth * 2, screenHeight);

      cropView = cropImageView.cropOverlayView;
      cropView.guidelines = 0;
      // The crop window is rebuilt again so the guidelines change shows at once.
      if (cropView.initialized) {
         cropView.initCropWindow(cropView.bitmapRect);
         cropView.invalidate();
      }

      cropTypeGroup = (RadioGroup) findViewById(R.id.croppertype);
      RadioButton staticRadio = (RadioButton) findViewById(R.id.static_type);
      scrollRadio = (RadioButton) findViewById(R.id.scroll_type);
      staticScrollRadio = (RadioButton) findViewById(R.id.static_scroll_type);
      if (null!= sourceBitmap) {
         final float ratio = sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();
         // A source narrower than about 2:3 picks the static-scroll type with a ratio of 1.1
         // widths; a 1080x2400 image has a ratio of 0.45, which on a 1080x1920 screen gives
         // 1188:1920. Wider images keep the 2x scroll ratio.
         if(ratio < 0.667f) {
            staticScrollRadio.setChecked(true);
            cropImageView.setAspectRatio((int) (screenWidth * 1.1f), screenHeight);
         } else {
            scrollRadio.setChecked(true);
            cropImageView.setAspectRatio(screenWidth * 2, screenHeight);
         }
      }
      // The listener is attached after the initial setChecked, so choosing the default type does
      // not fire it.
      cropTypeGroup.setOnCheckedChangeListener(cropTypeListener);

      ((Button) findViewById(R.id.wallpaperset)).setOnClickListener(setClickListener);

      // Only a wallpaper_data item triggers loading from url. The progress bar stays visible
      // until WallpaperTarget handles the result.
      if (null != wallpaperData) {
         if(this.isWinnerLauncher) {
            Glide.with(this).load(wallpaperData.url).preload();
         }

         findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
         // SIZE_ORIGINAL makes Glide deliver the full-resolution image rather than one sized to a
         // view, since the crop works on the whole bitmap.
         Glide.with(this).load(wallpaperData.url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(new WallpaperTarget(this));
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();

      // Recycling frees the decoded pixels at once; the field is cleared so nothing later touches
      // a recycled bitmap.
      if (null != sourceBitmap && !sourceBitmap.isRecycled()) {
         sourceBitmap.recycle();
         sourceBitmap = null;
      }
      System.gc();
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case android.R.id.home:
            onBackPressed();
            break;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public final void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
   }

   @Override
   public final void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
   }

   @Override
   public final void applyToolbarColor(int color) {
      super.applyToolbarColor(color);
      // The icon tint follows the toolbar color only when DisplayUtils reports that tint lists are
      // supported.
      if (wallpaperInfoView != null && DisplayUtils.tintSupported) {
         wallpaperInfoView.setImageTintList(ColorStateList.valueOf(color));
      }
   }

   public final Bitmap resizeBitmap(final Bitmap bitmap) {
      if (null == bitmap) {
         return null;
      }

      // The ratio is the bitmap height over the screen height, so the scaled result is exactly one
      // screen tall; for example, 3000x4000 on a 1920-tall screen gives a ratio of 2.083 and a
      // result of round(1440) x 1920.
      final float ratio = bitmap.getHeight() * 1.0f / AnalyticsHelper.screenHeight;

      String brand = Build.BRAND;
      // Special handling for Huawei and Honor devices
      if (isWinnerLauncher &&  (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor"))) {
         Bitmap bigBitmap = Bitmap.createScaledBitmap(bitmap, AnalyticsHelper.screenWidth, (int) (bitmap.getHeight() / ratio), false);
      }
      return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), false);
   }

   @Override
   public final void setupWindowInsets(View container, boolean hasTranslucentNavBar) {
      // Insets go to root_view when the layout has one, and to the container otherwise.
      final View rootView = findViewById(R.id.root_view);
      super.setupWindowInsets(rootView != null ? rootView : container, hasTranslucentNavBar);
   }
}
