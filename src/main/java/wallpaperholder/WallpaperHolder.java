package wallpaperholder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.util.ArrayList;

import app.talranor.renderer.WallpaperListener;

/**
 * The libGDX listener of a live-wallpaper display: draws the renderer set on it (a 3D-mesh
 * wallpaper), creating it on the GL thread the first time it is drawn. Until resume() is called it
 * only clears the screen; pause() stops it again. It also keeps the live-effect items the display
 * hands it.
 */
public class WallpaperHolder implements ApplicationListener, WallpaperListener {

    private ApplicationListener render;
    private boolean renderCreated;
    private volatile boolean running;
    private int width;
    private int height;
    public ArrayList items;

    public synchronized void setRender(ApplicationListener render) {
        if (this.render != null && renderCreated) {
            this.render.dispose();
        }
        this.render = render;
        renderCreated = false;
    }

    @Override
    public void updateItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public void create() {
    }

    @Override
    public synchronized void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (render != null && renderCreated) {
            render.resize(width, height);
        }
    }

    @Override
    public synchronized void render() {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!running || render == null) {
            return;
        }
        if (!renderCreated) {
            render.create();
            render.resize(width, height);
            renderCreated = true;
        }
        render.render();
    }

    @Override
    public synchronized void pause() {
        running = false;
        if (render != null && renderCreated) {
            render.pause();
        }
    }

    @Override
    public synchronized void resume() {
        running = true;
        if (render != null && renderCreated) {
            render.resume();
        }
    }

    @Override
    public synchronized void dispose() {
        if (render != null && renderCreated) {
            render.dispose();
        }
        renderCreated = false;
    }
}
