package xperia;

import android.content.Context;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

/**
 * Xperia-style live wallpaper: the chosen background, scaled to cover the screen, with translucent
 * waves flowing across it. Each wave is a band between two sine curves; the waves differ in phase,
 * speed and height.
 */
public final class XperiaWallpaperRenderer extends ApplicationAdapter {

    /** Columns each wave band is built from. */
    private static final int SEGMENTS = 48;

    public final Context context;
    public final XperiaWallpaperSource source;

    public SpriteBatch batch;
    public ShapeRenderer shapes;
    public Texture background;
    public float time;

    public XperiaWallpaperRenderer(Context context, XperiaWallpaperSource source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        shapes = new ShapeRenderer();
        FileHandle file = backgroundFile();
        if (file != null && file.exists()) {
            background = new Texture(file);
        }
    }

    /** The background: a path under external storage, or an absolute one; null when none is set. */
    public FileHandle backgroundFile() {
        String path = source.backgroundPath;
        if (path == null || path.isEmpty()) {
            return null;
        }
        return path.startsWith("/") ? Gdx.files.absolute(path) : Gdx.files.external(path);
    }

    @Override
    public void render() {
        time += Gdx.graphics.getDeltaTime();
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        Gdx.gl.glClearColor(0.05f, 0.08f, 0.16f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (background != null) {
            // Cover: the larger of the two scales, centred.
            float scale = Math.max(width / (float) background.getWidth(), height / (float) background.getHeight());
            float w = background.getWidth() * scale;
            float h = background.getHeight() * scale;
            batch.begin();
            batch.draw(background, (width - w) / 2f, (height - h) / 2f, w, h);
            batch.end();
        }

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        int count = source.waveCount();
        for (int i = 0; i < count; i++) {
            drawWave(i, count, width, height);
        }
        shapes.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /** One band: its centre line sits in the middle third of the screen, its thickness breathes. */
    private void drawWave(int index, int count, int width, int height) {
        float phase = time * (0.35f + 0.12f * index) + index * MathUtils.PI2 / count;
        float baseY = height * (0.38f + 0.24f * index / Math.max(1, count));
        float amplitude = height * (0.05f + 0.02f * index);
        float thickness = height * (0.02f + 0.015f * (1f + MathUtils.sin(time * 0.5f + index)));
        shapes.setColor(1f, 1f, 1f, 0.12f + 0.05f * (count - index) / count);
        float step = width / (float) SEGMENTS;
        for (int s = 0; s < SEGMENTS; s++) {
            float x0 = s * step;
            float x1 = x0 + step;
            float y0 = baseY + amplitude * MathUtils.sin(x0 / width * MathUtils.PI2 + phase);
            float y1 = baseY + amplitude * MathUtils.sin(x1 / width * MathUtils.PI2 + phase);
            float t0 = thickness * (0.5f + 0.5f * MathUtils.sin(x0 / width * MathUtils.PI + phase * 0.5f));
            float t1 = thickness * (0.5f + 0.5f * MathUtils.sin(x1 / width * MathUtils.PI + phase * 0.5f));
            shapes.triangle(x0, y0 - t0, x1, y1 - t1, x1, y1 + t1);
            shapes.triangle(x0, y0 - t0, x1, y1 + t1, x0, y0 + t0);
        }
    }

    @Override
    public void dispose() {
        if (batch != null) {
            batch.dispose();
        }
        if (shapes != null) {
            shapes.dispose();
        }
        if (background != null) {
            background.dispose();
        }
    }
}
