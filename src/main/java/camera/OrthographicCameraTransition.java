package camera;

import android.util.Log;

import app.nativelib.CameraTransition;
import customization.ApplyCallback;
import pool.Resetter;

/**
 * Multi-role holder, one role per kind: 2 is the shared object IconCustomizationFragment keeps in
 * AppRegistry.animationProvider; 3 is the camera transition ParallaxRendererBase picks for an
 * orthographic camera; 6 is the shared resetter of PoolHolder's pools, which leaves a released
 * instance as it is; 21 is the result of applying the icon stroke options; 22 is the display
 * helper kept in AppRegistry.transition.
 */
public final class OrthographicCameraTransition implements Resetter, CameraTransition, ApplyCallback {
   public final int kind;

   public OrthographicCameraTransition(int kind) {
      this.kind = kind;
   }

   @Override
   public void reset(Object instance) {
   }

   /** Kind 21: the stroke options were applied; nothing more to do. */
   @Override
   public void onSuccess() {
   }

   /** Kind 21: applying the stroke options failed; the failure is logged. */
   @Override
   public void onError(Throwable error) {
      Log.w("OrthographicCameraTrans", "apply failed (kind " + kind + ")", error);
   }
}
