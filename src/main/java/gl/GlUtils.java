package gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Small helpers for the GL surfaces of the live effects. */
public final class GlUtils {

    private GlUtils() {
    }

    /** A direct, native-order buffer holding the values, positioned at 0 (what glVertexAttribPointer needs). */
    public static FloatBuffer createFloatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
