package live.effect.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.talranor.renderer.Renderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;

/**
 * Picture motion: parts of a photo flow along motion arrows while fixed points hold the rest still.
 * Each state is an arrow from (left, top) to (right, bottom), or a fixed point at (left, top) when
 * active; coordinates are shares (0..1) of the picture. Every point of a grid over the photo moves
 * with the arrows near it (weighted by inverse squared distance; fixed points weigh in with no
 * motion). One loop takes speedTime ms: two copies of the photo, half a loop apart, slide along
 * the flow and cross-fade, so the motion never jumps. Drawn on a Canvas (live wallpaper) or with
 * GL (the editor's GLSurfaceView through GlRenderer).
 */
public final class PicMotionRenderer extends Renderer {

    public static final int GRID = 20;

    private static final String VERTEX = "attribute vec2 aPos;\nattribute vec2 aTex;\nvarying vec2 vTex;\n"
            + "void main() { vTex = aTex; gl_Position = vec4(aPos, 0.0, 1.0); }";
    private static final String FRAGMENT = "precision mediump float;\nvarying vec2 vTex;\nuniform sampler2D uTex;\nuniform float uAlpha;\n"
            + "void main() { vec4 c = texture2D(uTex, vTex); gl_FragColor = vec4(c.rgb, c.a * uAlpha); }";

    public final Context context;
    public Bitmap bitmap;
    public boolean hasBitmap;
    public ArrayList<ParallaxState> states = new ArrayList<>();
    public boolean statesLoaded;
    public int speedTime = 5000;
    public long startTime;
    public int width;
    public int height;
    public float[] flow;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public int program;
    public int texture;
    public int uploaded;
    /** Seconds into the current loop, set by phase (the play view's progress follows it). */
    public float playTime;
    /** Play-view progress per second of loop: a whole loop fills a progress of 100. */
    public float progressScale = 20f;

    public PicMotionRenderer(Context context) {
        this.context = context;
        // The loop time the editor's speed bar saved (SeekBarChangeHandler kind 0).
        speedTime = util.Preconditions.getPrefs(context).getInt("pref_pic_motion_speed_time", speedTime);
    }

    /** The flow (dx, dy in picture shares per loop) at each grid point. */
    public float[] computeFlow() {
        float[] out = new float[(GRID + 1) * (GRID + 1) * 2];
        int k = 0;
        for (int r = 0; r <= GRID; r++) {
            for (int c = 0; c <= GRID; c++) {
                float x = c / (float) GRID;
                float y = r / (float) GRID;
                float sx = 0f;
                float sy = 0f;
                float weights = 0f;
                for (ParallaxState s : states) {
                    float d2 = (x - s.left) * (x - s.left) + (y - s.top) * (y - s.top) + 0.0025f;
                    float w = 1f / d2;
                    weights += w;
                    if (!s.active) {
                        sx += (s.right - s.left) * w;
                        sy += (s.bottom - s.top) * w;
                    }
                }
                // Edges stay put so the picture never shows a gap.
                boolean edge = r == 0 || c == 0 || r == GRID || c == GRID;
                out[k++] = weights > 0 && !edge ? sx / weights : 0f;
                out[k++] = weights > 0 && !edge ? sy / weights : 0f;
            }
        }
        return out;
    }

    /** Where the loop is, 0..1. */
    public float phase(long now) {
        if (startTime == 0L) {
            startTime = now;
        }
        float phase = ((now - startTime) % Math.max(1, speedTime)) / (float) Math.max(1, speedTime);
        playTime = phase * speedTime / 1000f;
        progressScale = 100f * 1000f / Math.max(1, speedTime);
        return phase;
    }

    /** Grid point positions (shares of the picture) shifted by the flow times t. */
    public float[] mesh(float t) {
        float[] f = flow;
        if (f == null) {
            f = computeFlow();
            flow = f;
        }
        float[] out = new float[f.length];
        int k = 0;
        for (int r = 0; r <= GRID; r++) {
            for (int c = 0; c <= GRID; c++) {
                out[k] = c / (float) GRID + f[k] * t;
                out[k + 1] = r / (float) GRID + f[k + 1] * t;
                k += 2;
            }
        }
        return out;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
        if (program != 0) {
            GLES20.glViewport(0, 0, width, height);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!hasBitmap || bitmap == null || width == 0) {
            return;
        }
        float p = phase(System.currentTimeMillis());
        float cover = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        canvas.save();
        canvas.translate((width - bitmap.getWidth() * cover) / 2f, (height - bitmap.getHeight() * cover) / 2f);
        canvas.scale(cover, cover);
        drawLayer(canvas, mesh(p), 1f - p);
        drawLayer(canvas, mesh(p - 1f), p);
        canvas.restore();
    }

    private void drawLayer(Canvas canvas, float[] shares, float alpha) {
        float[] points = new float[shares.length];
        for (int i = 0; i < shares.length; i += 2) {
            points[i] = shares[i] * bitmap.getWidth();
            points[i + 1] = shares[i + 1] * bitmap.getHeight();
        }
        paint.setAlpha((int) (255 * alpha));
        canvas.drawBitmapMesh(bitmap, GRID, GRID, points, 0, null, 0, paint);
    }

    // ---- GL (GlRenderer) ----

    public void onSurfaceCreated() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
        GLES20.glLinkProgram(program);
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        uploaded = 0;
    }

    private static int shader(int type, String source) {
        int id = GLES20.glCreateShader(type);
        GLES20.glShaderSource(id, source);
        GLES20.glCompileShader(id);
        return id;
    }

    public void onDrawFrame() {
        if (!hasBitmap || bitmap == null || program == 0) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        if (uploaded != bitmap.getGenerationId()) {
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            uploaded = bitmap.getGenerationId();
        }
        GLES20.glUseProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        float p = phase(System.currentTimeMillis());
        drawLayerGl(mesh(p), 1f - p);
        drawLayerGl(mesh(p - 1f), p);
    }

    private void drawLayerGl(float[] shares, float alpha) {
        int points = (GRID + 1) * (GRID + 1);
        float[] position = new float[points * 2];
        float[] texture = new float[points * 2];
        for (int i = 0; i < points; i++) {
            // Picture shares to clip space, y up.
            position[i * 2] = shares[i * 2] * 2f - 1f;
            position[i * 2 + 1] = 1f - shares[i * 2 + 1] * 2f;
            texture[i * 2] = (i % (GRID + 1)) / (float) GRID;
            texture[i * 2 + 1] = (i / (GRID + 1)) / (float) GRID;
        }
        short[] indices = new short[GRID * GRID * 6];
        int k = 0;
        for (int r = 0; r < GRID; r++) {
            for (int c = 0; c < GRID; c++) {
                short a = (short) (r * (GRID + 1) + c);
                short b = (short) (a + 1);
                short d = (short) (a + GRID + 1);
                short e = (short) (d + 1);
                indices[k++] = a;
                indices[k++] = b;
                indices[k++] = e;
                indices[k++] = a;
                indices[k++] = e;
                indices[k++] = d;
            }
        }
        int aPos = GLES20.glGetAttribLocation(program, "aPos");
        int aTex = GLES20.glGetAttribLocation(program, "aTex");
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uAlpha"), alpha);
        GLES20.glEnableVertexAttribArray(aPos);
        GLES20.glVertexAttribPointer(aPos, 2, GLES20.GL_FLOAT, false, 0, floats(position));
        GLES20.glEnableVertexAttribArray(aTex);
        GLES20.glVertexAttribPointer(aTex, 2, GLES20.GL_FLOAT, false, 0, floats(texture));
        ShortBuffer index = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        index.put(indices).position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT, index);
    }

    private static FloatBuffer floats(float[] values) {
        return gl.GlUtils.createFloatBuffer(values);
    }
}
