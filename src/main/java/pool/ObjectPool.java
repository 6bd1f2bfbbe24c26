/*
 * Puts a SynchronizedPool in front of a Factory and a Resetter. acquire reuses a pooled instance
 * or creates one when the pool is empty. release resets the instance and offers it back. A
 * Poolable instance's state flag is cleared on acquire and set on release.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class ObjectPool implements Pools.Pool {
   public final Factory factory;
   public final Pools.SynchronizedPool pool;
   public final Resetter resetter;

   public ObjectPool(Pools.SynchronizedPool pool, Factory factory, Resetter resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
   }

   @Override
   public final Object acquire() {
      Object instance = this.pool.acquire();
      if (instance == null) {
         instance = this.factory.create();
         // Level 2 is Log.VERBOSE, so this logs only when verbose logging is on for the tag.
         if (Log.isLoggable("FactoryPools", 2)) {
            Log.v("FactoryPools", "Created new " + String.valueOf(instance.getClass()));
         }
      }

      if (instance instanceof Poolable) {
         ((Poolable)instance).getPoolState().pooled = false;
      }

      return instance;
   }

   @Override
   public final boolean release(Object instance) {
      if (instance instanceof Poolable) {
         ((Poolable)instance).getPoolState().pooled = true;
      }

      this.resetter.reset(instance);
      // Returns false when the pool is full; the instance has still been reset and flagged as
      // pooled.
      return this.pool.release(instance);
   }
}
