/*
 * A Glide ModelLoader whose kind picks one of three behaviors. Kind 0 streams a GlideUrl through
 * an OkHttp call factory. Kind 1 turns a String path into a Uri and hands it to a wrapped loader.
 * Any other kind, as set by the Context constructor, loads video thumbnails from the media store.
 * Each case returns null when it cannot serve the request.
 */
package loader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import okhttp3.Call;

public final class MediaLoader implements ModelLoader {
   public final int kind;
   public final Object source;

   public MediaLoader(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   /**
    * Keeps the application context rather than the one passed in.
    */
   public MediaLoader(Context context) {
      this.kind = 2;
      context = context.getApplicationContext();
      this.source = context;
   }

   @Override
   public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
      switch (this.kind) {
         case 0:
            GlideUrl requestKey = (GlideUrl)model;
            // The GlideUrl serves as both the cache key and the request that is fetched.
            return new ModelLoader.LoadData(requestKey, new OkHttpStreamFetcher((Call.Factory)this.source, requestKey));
         case 1:
            String path = (String)model;
            Uri fileUri;
            // A null or empty path gives no Uri, so the method returns null.
            if (TextUtils.isEmpty(path)) {
               fileUri = null;
            } else if (path.charAt(0) == '/') {
               fileUri = Uri.fromFile(new File(path));
            } else {
               fileUri = Uri.parse(path);
               // Strings without a scheme, such as "img/a.png", fall back to a file Uri.
               if (fileUri.getScheme() == null) {
                  fileUri = Uri.fromFile(new File(path));
               }
            }

            if (fileUri != null) {
               ModelLoader delegate = (ModelLoader)this.source;
               // Only delegates when the wrapped loader accepts the Uri; otherwise returns null.
               if (delegate.handles(fileUri)) {
                  return delegate.buildLoadData(fileUri, width, height, options);
               }
            }

            return null;
         default:
            Uri videoUri = (Uri)model;
            // Needs both sizes known and within 512 by 384; for example, 600 by 300 returns null.
            if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
               Long timeOption = (Long)options.get(VideoDecoder.TARGET_FRAME);
               // Serves a thumbnail only when TARGET_FRAME is exactly -1; a missing or other value
               // returns null.
               return timeOption != null && timeOption == -1L ? new ModelLoader.LoadData(new ObjectKey(videoUri), ThumbFetcher.buildVideoFetcher((Context)this.source, videoUri)) : null;
            } else {
               return null;
            }
      }
   }

   @Override
   public final boolean handles(Object model) {
      switch (this.kind) {
         case 0:
            return true;
         case 1:
            return true;
         default:
            // Accepts media store Uris that have a "video" path segment.
            return MediaStoreUtil.isMediaStoreUri((Uri)model) && ((Uri)model).getPathSegments().contains("video");
      }
   }
}
