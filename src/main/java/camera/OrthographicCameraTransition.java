package camera;

import app.nativelib.CameraTransition;
import pool.Resetter;

/**
 * Multi-role holder, one role per kind: 2 is the shared object IconCustomizationFragment keeps in
 * AppRegistry.animationProvider; 3 is the camera transition ParallaxRendererBase picks for an
 * orthographic camera; 6 is the shared resetter of PoolHolder's pools, which leaves a released
 * instance as it is; 22 is the display helper kept in AppRegistry.transition.
 */
public final class OrthographicCameraTransition implements Resetter, CameraTransition {
   public final int kind;

   public OrthographicCameraTransition(int kind) {
      this.kind = kind;
   }

   @Override
   public void reset(Object instance) {
   }
}
