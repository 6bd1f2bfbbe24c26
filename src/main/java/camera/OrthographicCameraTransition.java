package camera;

import pool.Resetter;

/**
 * Multi-role holder, one role per kind: 6 is the shared resetter of PoolHolder's pools, which
 * leaves a released instance as it is; 22 is the display helper kept in AppRegistry.transition.
 */
public final class OrthographicCameraTransition implements Resetter {
   public final int kind;

   public OrthographicCameraTransition(int kind) {
      this.kind = kind;
   }

   @Override
   public void reset(Object instance) {
   }
}
