package gl;

import android.graphics.Camera;
import android.graphics.Matrix;

/**
 * Where a picture sits: shifted by translateX/Y px, scaled about the centre, and tilted by
 * rotateX/Y degrees (a 3D turn seen in perspective).
 */
public final class Transform {

    public float translateX;
    public float translateY;
    public float scale = 1f;
    public float rotateX;
    public float rotateY;

    /** Sets matrix to this transform for a picture centred at (cx, cy); camera does the 3D turn. */
    public void apply(Camera camera, Matrix matrix, float cx, float cy) {
        matrix.reset();
        camera.save();
        camera.rotateX(rotateX);
        camera.rotateY(rotateY);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-cx, -cy);
        matrix.postTranslate(cx, cy);
        matrix.postScale(scale, scale, cx, cy);
        matrix.postTranslate(translateX, translateY);
    }
}
