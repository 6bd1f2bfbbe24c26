/*
 * Simulates a damped water height field on a grid of points one cell apart and draws the
 * background through that grid, shifting each point's texture coordinate by the local height
 * slope. The constructor reads both paths; create sets up the shader and touch input and loads the
 * images; resize sizes the height arrays, vertex array and index buffer to the screen. Each render
 * reloads images if changed is set, may add a random drop, steps the simulation once, then
 * rebuilds and draws the mesh. current and previous swap on every step.
 */
package wavewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;

/**
 * Water-ripple live wallpaper (libGDX). The background (pref "water_ripple_wallpaper_background_path",
 * under external storage) is drawn through a grid whose texture coordinates follow a rippling height
 * field; the mask ("water_ripple_wallpaper_mask_path") says where the water is: its alpha scales the
 * ripple at each grid point. Touches and an occasional drop disturb the water. A broadcast handled by
 * receiver sets changed and new paths; the next frame loads them.
 */
public final class WallpaperConfig extends ApplicationAdapter {

    /**
     * Opened with MODE_MULTI_PROCESS, so the constructor sees paths written by another process.
     */
    public static final String PREFS_NAME = "live_wallpaper_shared_preferences";
    /** Grid cell size in pixels per quality step. */
    public static final int CELL = 12;
    /**
     * Each step multiplies the new heights by this, so an undisturbed ripple shrinks to about
     * 0.96^60 ≈ 0.086 of its size after 60 steps.
     */
    public static final float DAMPING = 0.96f;

    /**
     * Passes the position through u_projTrans and hands the texture coordinate on unchanged; the
     * attribute names match the mesh's POSITION_ATTRIBUTE and TEXCOORD_ATTRIBUTE + "0".
     */
    private static final String VERTEX =
            "attribute vec2 a_position;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\nvarying vec2 v_tex;\n"
                    + "void main() { v_tex = a_texCoord0; gl_Position = u_projTrans * vec4(a_position, 0.0, 1.0); }";
    /**
     * Samples the background at the displaced coordinate; the precision line applies only under GL
     * ES.
     */
    private static final String FRAGMENT =
            "#ifdef GL_ES\nprecision mediump float;\n#endif\nvarying vec2 v_tex;\nuniform sampler2D u_texture;\n"
                    + "void main() { gl_FragColor = texture2D(u_texture, v_tex); }";

    public final Context context;
    /** Quality step: 1, or 2 on screens wider than 1080 px (bigger cells). */
    public final int resId;
    public BroadcastReceiver receiver;
    /**
     * Set outside the render thread and read in render, hence volatile; render clears it before
     * loading, so a change set during a load is picked up on the next frame.
     */
    public volatile boolean changed;
    public volatile String backgroundPath;
    public volatile String maskPath;

    public OrthographicCamera camera;
    public ShaderProgram shader;
    public Mesh mesh;
    public Texture background;
    public Pixmap mask;
    public int cols;
    public int rows;
    /**
     * Heights per grid point, row-major at r * cols + c; step writes the new heights into previous
     * and then swaps the two arrays.
     */
    public float[] current;
    public float[] previous;
    /**
     * Four floats per grid point: x, y, u, v.
     */
    public float[] vertices;
    /**
     * Seconds until the next random drop; it starts at 0, so the first frame with a background
     * drops at once.
     */
    public float dropTimer;

    public WallpaperConfig(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        backgroundPath = prefs.getString("water_ripple_wallpaper_background_path", "");
        maskPath = prefs.getString("water_ripple_wallpaper_mask_path", "");
    }

    @Override
    public void create() {
        camera = new OrthographicCamera();
        shader = new ShaderProgram(VERTEX, FRAGMENT);
        // Touch y counts from the top, while the camera and grid rows grow upward, so y is flipped
        // before disturbing.
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                // A tap pushes twice as deep as each drag event.
                disturb(x, Gdx.graphics.getHeight() - y, 3f);
                return true;
            }

            @Override
            public boolean touchDragged(int x, int y, int pointer) {
                disturb(x, Gdx.graphics.getHeight() - y, 1.5f);
                return true;
            }
        });
        loadImages();
    }

    /** A stored path: absolute as it is, otherwise under external storage. */
    public static FileHandle file(String path) {
        // An unset path gives null, which loadImages treats like a missing file.
        if (path == null || path.isEmpty()) {
            return null;
        }
        return path.startsWith("/") ? Gdx.files.absolute(path) : Gdx.files.external(path);
    }

    /**
     * Frees the old images before loading; a missing background leaves render drawing only black,
     * and a missing mask lets maskAt pass the full ripple.
     */
    public void loadImages() {
        if (background != null) {
            background.dispose();
            background = null;
        }
        if (mask != null) {
            mask.dispose();
            mask = null;
        }
        FileHandle bg = file(backgroundPath);
        // Checking exists first leaves the field null instead of failing on a missing file.
        if (bg != null && bg.exists()) {
            background = new Texture(bg);
            background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        FileHandle m = file(maskPath);
        if (m != null && m.exists()) {
            mask = new Pixmap(m);
        }
    }

    @Override
    public void resize(int width, int height) {
        // Pixel units with y up, matching the grid coordinates written into vertices.
        camera.setToOrtho(false, width, height);
        int cell = CELL * resId;
        // Example: 1080×1920 with resId 1 gives cell 12, cols = 1080 / 12 + 1 = 91 and rows = 161;
        // the minimum of 2 keeps at least one cell.
        cols = Math.max(2, width / cell + 1);
        rows = Math.max(2, height / cell + 1);
        current = new float[cols * rows];
        previous = new float[cols * rows];
        vertices = new float[cols * rows * 4];
        // Six indices per cell, two triangles; indices are shorts, so cols * rows must stay below
        // 32768 (91 × 161 = 14651 does).
        short[] indices = new short[(cols - 1) * (rows - 1) * 6];
        int i = 0;
        for (int r = 0; r < rows - 1; r++) {
            for (int c = 0; c < cols - 1; c++) {
                // a is the cell's lower-left point, b the one to its right, d the one above and e
                // the diagonal; the triangles are a-b-e and a-e-d.
                short a = (short) (r * cols + c);
                short b = (short) (a + 1);
                short d = (short) (a + cols);
                short e = (short) (d + 1);
                indices[i++] = a;
                indices[i++] = b;
                indices[i++] = e;
                indices[i++] = a;
                indices[i++] = e;
                indices[i++] = d;
            }
        }
        // resize can run more than once; the old mesh is freed, and the ripple restarts because
        // the height arrays are new.
        if (mesh != null) {
            mesh.dispose();
        }
        mesh = new Mesh(false, cols * rows, indices.length,
                new VertexAttribute(VertexAttributes.Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
                new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE + "0"));
        mesh.setIndices(indices);
    }

    /** Pushes the water down around a screen point (y up). */
    public void disturb(float x, float y, float strength) {
        if (current == null) {
            return;
        }
        int cell = CELL * resId;
        // Clamped to interior points, the only ones step updates and render displaces; e.g. x = 5
        // with cell 12 gives column 0, moved to 1.
        int c = MathUtils.clamp((int) (x / cell), 1, cols - 2);
        int r = MathUtils.clamp((int) (y / cell), 1, rows - 2);
        current[r * cols + c] -= strength;
    }

    /** One step of the height-field wave equation, damped. */
    public void step() {
        // Border points are never written here or by disturb, so they stay 0 and act as a fixed
        // edge.
        for (int r = 1; r < rows - 1; r++) {
            for (int c = 1; c < cols - 1; c++) {
                int i = r * cols + c;
                float sum = current[i - 1] + current[i + 1] + current[i - cols] + current[i + cols];
                // New height = (sum of the four neighbours / 2 − the height two steps back) ×
                // DAMPING, written over that older value; a poke of −3 with calm around gives each
                // neighbour (−3 / 2 − 0) × 0.96 = −1.44 next step.
                previous[i] = (sum / 2f - previous[i]) * DAMPING;
            }
        }
        float[] swap = current;
        current = previous;
        previous = swap;
    }

    /** How much ripple the mask lets through at a grid point: its alpha, or all when there is no mask. */
    public float maskAt(int c, int r) {
        if (mask == null) {
            return 1f;
        }
        // Scales grid position to mask pixels and flips the row, as pixmap rows run downward; a
        // 100-pixel-wide mask with cols 91 maps column 45 to pixel 45 * 100 / 91 = 49.
        int px = MathUtils.clamp(c * mask.getWidth() / cols, 0, mask.getWidth() - 1);
        int py = MathUtils.clamp((rows - 1 - r) * mask.getHeight() / rows, 0, mask.getHeight() - 1);
        // getPixel gives RGBA8888, so the low byte is alpha: 255 passes the full ripple, 0 none.
        return (mask.getPixel(px, py) & 0xff) / 255f;
    }

    @Override
    public void render() {
        if (changed) {
            changed = false;
            loadImages();
        }
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // mesh stays null until the first resize.
        if (background == null || mesh == null) {
            return;
        }
        dropTimer -= Gdx.graphics.getDeltaTime();
        if (dropTimer <= 0f) {
            dropTimer = MathUtils.random(1.5f, 4f);
            // Coordinates may land on the edge; disturb clamps them inward.
            disturb(MathUtils.random(Gdx.graphics.getWidth()), MathUtils.random(Gdx.graphics.getHeight()), 2f);
        }
        // One step per frame regardless of frame time, so the ripple moves faster at higher frame
        // rates.
        step();
        int cell = CELL * resId;
        float width = Gdx.graphics.getWidth();
        float height = Gdx.graphics.getHeight();
        // Cover: the texture region that fills the screen at the background's aspect.
        float scale = Math.max(width / background.getWidth(), height / background.getHeight());
        // Example: a 1080×1920 screen and a 1000×1000 background give scale 1.92, u0 = (1 − 1080 /
        // 1920) / 2 = 0.21875 and v0 = 0, so u spans 0.21875 to 0.78125.
        float u0 = (1f - width / (background.getWidth() * scale)) / 2f;
        float v0 = (1f - height / (background.getHeight() * scale)) / 2f;
        int k = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int i = r * cols + c;
                float dx = 0f;
                float dy = 0f;
                // The slope needs neighbours on both sides, so edge points stay undisplaced; a
                // left height of −1.44 against 0 on the right gives dx = −1.44 × 0.004 = −0.00576
                // of the texture width, times the mask.
                if (c > 0 && c < cols - 1 && r > 0 && r < rows - 1) {
                    float m = maskAt(c, r);
                    dx = (current[i - 1] - current[i + 1]) * 0.004f * m;
                    dy = (current[i - cols] - current[i + cols]) * 0.004f * m;
                }
                // Only takes effect when the screen is narrower or shorter than one cell, where
                // the minimum of two points puts the last point past the edge.
                float x = Math.min(c * cell, width);
                float y = Math.min(r * cell, height);
                vertices[k++] = x;
                vertices[k++] = y;
                vertices[k++] = u0 + (x / width) * (1f - 2f * u0) + dx;
                // Flipped because texture rows start at the top while y grows upward; dy is added
                // after the flip.
                vertices[k++] = 1f - (v0 + (y / height) * (1f - 2f * v0)) + dy;
            }
        }
        mesh.setVertices(vertices);
        // Binds to texture unit 0, the unit named by the u_texture uniform set below.
        background.bind();
        shader.bind();
        shader.setUniformMatrix("u_projTrans", camera.combined);
        shader.setUniformi("u_texture", 0);
        mesh.render(shader, GL20.GL_TRIANGLES);
    }

    @Override
    public void dispose() {
        // Each is checked because dispose can come before create or resize has set it.
        if (mesh != null) {
            mesh.dispose();
        }
        if (shader != null) {
            shader.dispose();
        }
        if (background != null) {
            background.dispose();
        }
        if (mask != null) {
            mask.dispose();
        }
    }
}
