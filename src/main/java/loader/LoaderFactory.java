/*
 * Builds Glide model loaders, where kind decides both what source holds and which loader build
 * returns. Kind 0 wraps an OkHttp call factory in a MediaLoader of kind 0. Kind 1 pairs Resources
 * with an asset loader taken from the registry. Kind 2 gives an HttpGlideUrlLoader over a
 * ModelCache of 500 entries. Any other kind treats source as a Context.
 */
package loader;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class LoaderFactory implements ModelLoaderFactory {
   /**
    * Created lazily by defaultSource and then reused by every kind-0 factory that the one-argument
    * constructor makes; volatile so double-checked locking sees a fully built client.
    */
   public static volatile Call.Factory sDefaultSource;
   public int kind;
   public final Object source;

   /**
    * Can only yield kind 2 or kind 0, so kinds 1 and higher need the two-argument constructor.
    */
   public LoaderFactory(int kind) {
      this.kind = kind;
      if (kind == 2) {
         this.source = new ModelCache(500);
      } else {
         // Any other kind uses the shared default source with kind 0
         this.kind = 0;
         this.source = defaultSource();
      }
   }

   /**
    * The source must match what build casts it to for this kind, or build throws
    * ClassCastException.
    */
   public LoaderFactory(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   private static Call.Factory defaultSource() {
      if (sDefaultSource == null) {
         synchronized (LoaderFactory.class) {
            // Checked again under the lock so two threads racing past the first check create only
            // one client.
            if (sDefaultSource == null) {
               sDefaultSource = new OkHttpClient();
            }
         }
      }
      return sDefaultSource;
   }

   @Override
   public final ModelLoader build(MultiModelLoaderFactory registry) {
      switch (this.kind) {
         case 0:
            return new MediaLoader((Call.Factory)this.source, 0);
         case 1:
            ModelLoader assetLoader = registry.build(Uri.class, AssetFileDescriptor.class);
            return new ResourceLoader((Resources)this.source, assetLoader);
         case 2:
            return new HttpGlideUrlLoader((ModelCache)this.source);
         default:
            return new MediaLoader((Context)this.source);
      }
   }

   /**
    * Holds nothing that needs releasing.
    */
   @Override
   public final void teardown() {
   }
}
