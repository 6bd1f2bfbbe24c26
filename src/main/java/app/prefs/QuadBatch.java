/*
 * Draws one textured quad at a time through a single mesh. Callers set texture coordinates for
 * each texture unit with setRegionUvs, bind textures with bindTexture, then call drawQuad.
 * drawQuad writes the corner positions, uploads the whole vertex array and renders it as a
 * triangle fan. The mesh, vertex array, shader and projection are public fields set from outside,
 * and uniforms are set directly on the shader, which libGDX expects to be bound at that point.
 */
package app.prefs;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

public final class QuadBatch implements Disposable {
    public Mesh mesh;
    public float[] vertices;

    public ShaderProgram shader;
    public Matrix4 projection;

    /**
     * Each vertex takes six floats, starting at offsets 0, 6, 12 and 18: two position values, then
     * a UV pair for each texture unit. The UVs for unit index therefore sit at offset 2 + index*2
     * within each vertex; for example, index 1 writes offsets 4,5 / 10,11 / 16,17 / 22,23.
     */
    public void setRegionUvs(int index, PrefsManager region) {
        if (region != null) {
            // The region's float array is read as u, v, u2, v2. Corner (x,y) gets (u,v), (x,y+h)
            // gets (u,v2), (x+w,y+h) gets (u2,v2), and (x+w,y) gets (u2,v).
            vertices[index * 2 + 2] = ((float[])region.context)[0];
            vertices[index * 2 + 3] = ((float[])region.context)[1];

            vertices[index * 2 + 8] = ((float[])region.context)[0];
            vertices[index * 2 + 9] = ((float[])region.context)[3];

            vertices[index * 2 + 14] = ((float[])region.context)[2];
            vertices[index * 2 + 15] = ((float[])region.context)[3];

            vertices[index * 2 + 20] = ((float[])region.context)[2];
            vertices[index * 2 + 21] = ((float[])region.context)[1];
        } else {
            // With no region, the unit samples the whole texture, from 0 to 1 on both axes, in the
            // same corner order.
            vertices[index * 2 + 2] = 0;
            vertices[index * 2 + 3] = 0;

            vertices[index * 2 + 8] = 0;
            vertices[index * 2 + 9] = 1;

            vertices[index * 2 + 14] = 1;
            vertices[index * 2 + 15] = 1;

            vertices[index * 2 + 20] = 1;
            vertices[index * 2 + 21] = 0;
        }
    }

    public void drawQuad(float x, float y, float width, float height) {
        // Set the vertex coords.
        vertices[0] = x;
        vertices[1] = y;

        vertices[6] = x;
        vertices[7] = y + height;

        vertices[12] = x + width;
        vertices[13] = y + height;

        vertices[18] = x + width;
        vertices[19] = y;

        // The full array is uploaded on every draw, so any UV changes made since the last draw
        // take effect as well.
        mesh.setVertices(vertices, 0, vertices.length);

        shader.setUniformMatrix("u_projTrans", projection);
        // The four corners, listed in order around the quad, make two triangles under
        // GL_TRIANGLE_FAN.
        mesh.render(shader, GL20.GL_TRIANGLE_FAN);
    }

    public void bindTexture(int textureIndex, Texture texture) {
        int textureID = texture.getTextureObjectHandle();
        texture.bind(textureIndex);
        // The sampler uniform is named texture_ followed by the unit number, for example texture_1
        // for unit 1, so the shader's sampler names have to follow that pattern.
        shader.setUniformi("texture_" + textureIndex, textureIndex);
    }

    @Override
    public void dispose() {
        mesh.dispose();
    }
}
