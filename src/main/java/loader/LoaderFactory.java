package loader;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import app.animation.MultiRoleHandler;
import app.net.body.ObserverCallback;

import handler.HandlerLoader;

import model.DataLoader;
import model.DataLoaderFactory;
import model.LoaderRegistry;
import model.ResourceLoader;

/**
 * kind selects the loader build returns and the type source must have; a mismatch throws
 * ClassCastException.
 */
public final class LoaderFactory implements DataLoaderFactory {
   public static volatile ObserverCallback sDefaultSource;
   public int kind;
   public final Object source;

   public LoaderFactory(int kind) {
      this.kind = kind;
      // The one-arg constructor only ever keeps kind 2 or 0; kinds 1 and 3+ need the two-arg form.
      if (kind == 2) {
         this.source = new MultiRoleHandler(9);
      } else {
         // Any other kind uses the shared default source with kind 0
         this.kind = 0;
         this.source = defaultSource();
      }
   }

   public LoaderFactory(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   /**
    * Double-checked lazy init; volatile makes other threads see a fully built instance.
    */
   private static ObserverCallback defaultSource() {
      if (sDefaultSource == null) {
         synchronized (LoaderFactory.class) {
            if (sDefaultSource == null) {
               sDefaultSource = new ObserverCallback();
            }
         }
      }
      return sDefaultSource;
   }

   @Override
   public final DataLoader build(LoaderRegistry registry) {
      switch (this.kind) {
         case 0:
            return new MediaLoader((ObserverCallback)this.source, 0);
         case 1:
            // Asset reads go through the registry's Uri-to-AssetFileDescriptor loader.
            DataLoader assetLoader = registry.loaderFor(Uri.class, AssetFileDescriptor.class);
            return new ResourceLoader((Resources)this.source, assetLoader);
         case 2:
            return new HandlerLoader((MultiRoleHandler)this.source);
         default:
            // Reached only through the two-arg constructor; source must then be a Context.
            return new MediaLoader((Context)this.source);
      }
   }
}
