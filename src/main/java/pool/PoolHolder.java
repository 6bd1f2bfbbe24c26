/*
 * Builds ObjectPools of a given capacity backed by a SynchronizedPool. Every pool it makes shares
 * the static POOL object as its resetter.
 */
package pool;

import camera.OrthographicCameraTransition;

import androidx.core.util.Pools;

public abstract class PoolHolder {
   public static final OrthographicCameraTransition POOL = new OrthographicCameraTransition(6);

   public static ObjectPool create(int size, Factory factory) {
      Pools.SynchronizedPool synchronizedPool = new Pools.SynchronizedPool(size);
      OrthographicCameraTransition resetter = POOL;
      return new ObjectPool(synchronizedPool, factory, resetter);
   }
}
