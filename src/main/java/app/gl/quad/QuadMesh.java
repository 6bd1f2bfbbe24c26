package app.gl.quad;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/** Full-screen textured quad drawn with the fixed-function GL10 pipeline. */
public final class QuadMesh {

    public int textureId;
    public int imageWidth;
    public int imageHeight;
    public int surfaceWidth;
    public int surfaceHeight;

    /** Flat (x, y, z) vertex data spanning [-1, 1]² in clip space. */
    public final float[] vertices = {
            -1.0f, -1.0f, 0.0f,
            1.0f, -1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f
    };

    /** Native-order vertex buffer filled once at construction and reused on every {@link #draw}. */
    public final FloatBuffer vertexBuffer;

    /** Native-order texture coordinate buffer. */
    public final FloatBuffer texCoordBuffer;

    /** Builds the vertex and texture coordinate buffers once. */
    @SuppressWarnings("MagicNumber")
    public QuadMesh() {
        // 4 bytes per float: 12 floats need 48 bytes. The direct, native-order buffer lets GL read
        // the data in place.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        vertexBuffer = byteBuffer.asFloatBuffer();
        // put() leaves the position at the end. It is reset to 0 right after, because GL reads
        // from the current position.
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);

        // Listed in the same order as the vertices, so (0,0) maps to the bottom-left corner and
        // (1,1) to the top-right. 8 floats need 32 bytes.
        final float[] textureCoordinates = {
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f
        };
        ByteBuffer texCoordByteBuffer = ByteBuffer.allocateDirect(textureCoordinates.length * 4);
        texCoordByteBuffer.order(ByteOrder.nativeOrder());
        texCoordBuffer = texCoordByteBuffer.asFloatBuffer();
        texCoordBuffer.put(textureCoordinates);
        ((Buffer) texCoordBuffer).position(0);
    }

    /** Issues the triangle-strip draw call; enables both client-side arrays for its duration. */
    public final void draw(GL10 gl) {
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
        // 12 floats / 3 = 4 vertices. The strip order bottom-left, bottom-right, top-left,
        // top-right forms two triangles covering the quad.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
        // Both arrays are disabled again, so later draws that don't set these pointers are
        // unaffected.
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    }
}
