package loader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import analytics.AnalyticsHelper;

import app.net.body.ObserverCallback;

import keys.ValueKey;

import options.DrawableFactory;

import thumbnail.EffectBase;
import thumbnail.ThumbnailOpener;
import thumbnail.ThumbnailQuery;

import java.io.File;

import model.DataLoader;
import model.DecorationAdapter;
import model.RequestKey;

import video.VideoOptions;

/**
 * Kinds 0 and 1 come from the two-arg constructor; the Context constructor sets kind 2, handled by
 * the default branches.
 */
public final class MediaLoader implements DataLoader {
   public final int kind;
   public final Object source;

   public MediaLoader(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   public MediaLoader(Context context) {
      this.kind = 2;
      // Keeps the application context so a shorter-lived context passed in is not retained.
      context = context.getApplicationContext();
      this.source = context;
   }

   @Override
   public final DecorationAdapter buildLoadData(Object model, int width, int height, DrawableFactory options) {
      switch (this.kind) {
         case 0:
            RequestKey requestKey = (RequestKey)model;
            return new DecorationAdapter(requestKey, new WallpaperRenderer((ObserverCallback)this.source, requestKey));
         case 1:
            String path = (String)model;
            Uri fileUri;
            // Empty or null path gives null. A leading '/' is a file path; otherwise it is parsed
            // as a URI, and a scheme-less string like "img/a.png" becomes a relative file.
            if (TextUtils.isEmpty(path)) {
               fileUri = null;
            } else if (path.charAt(0) == '/') {
               fileUri = Uri.fromFile(new File(path));
            } else {
               fileUri = Uri.parse(path);
               if (fileUri.getScheme() == null) {
                  fileUri = Uri.fromFile(new File(path));
               }
            }

            if (fileUri != null) {
               DataLoader delegate = (DataLoader)this.source;
               // Returns null unless the wrapped loader accepts the URI.
               if (delegate.matches(fileUri)) {
                  return delegate.buildLoadData(fileUri, width, height, options);
               }
            }

            return null;
         default:
            Uri videoUri = (Uri)model;
            // Both sizes must be set (not Integer.MIN_VALUE) and within 512x384; e.g. 600x400
            // returns null.
            if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
               // The time option must also be exactly -1; absent or other values give null.
               Long timeOption = (Long)options.get(VideoOptions.TIME_OPTION);
               return timeOption != null && timeOption == -1L ? new DecorationAdapter(new ValueKey(videoUri), new EffectBase(videoUri, new ThumbnailOpener(com.bumptech.glide.c_2.b((Context)this.source).d_3.f(), new ThumbnailQuery(((Context)this.source).getContentResolver()), com.bumptech.glide.c_2.b((Context)this.source).e, ((Context)this.source).getContentResolver()))) : null;
            } else {
               return null;
            }
      }
   }

   @Override
   public final boolean matches(Object model) {
      switch (this.kind) {
         case 0:
            return true;
         case 1:
            return true;
         default:
            // Kinds 0 and 1 accept any model; kind 2 needs a valid URI with a "video" path
            // segment.
            return AnalyticsHelper.isValidUri((Uri)model) && ((Uri)model).getPathSegments().contains("video");
      }
   }
}
