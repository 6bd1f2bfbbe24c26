package app.livewallpaper.space;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;

public final class WallpaperGame extends Game {
    public SpaceWallpaperServices services;
    public OrthographicCamera camera;
    public FillViewport viewport;
    public SpriteBatch batch;
    public int width;
    public int height;

    @Override
    public final void create () {
        camera = new OrthographicCamera();
        float worldWidth = width;
        float worldHeight = height;

        /* Orthographic projection with the y axis pointing up. */
        camera.c.j(0.0F, 1.0F, 0.0F);
        camera.b.j(0.0F, 0.0F, -1.0F);
        // Centres the camera on half the world size, scaled by camera.n.
        camera.a.j(camera.n * worldWidth / 2.0F, camera.n * worldHeight / 2.0F, 0.0F);
        // width and height must be set before create() runs. Left at 0, the world has no size.
        camera.j = worldWidth;
        camera.k = worldHeight;
        camera.e();
        // The viewport fills the screen while keeping the world size given here.
        viewport = new FillViewport(Scaling.c, worldWidth, worldHeight, camera);
        viewport.a(true);

        /* Set the camera position so (0,0) is on the bottom left of the screen. */
        camera.a.j(camera.j * 0.5f, camera.k * 0.5f, 0f);
        batch = new SpriteBatch();
        SpaceScreen screen = new SpaceScreen(services, this);
        this.a = screen;
        screen.a();
        screen.a();
    }

    @Override
    public final void dispose () {
        batch.dispose();
    }

    @Override
    public final void render () {
        // Each frame updates the camera, clears to opaque black, and then draws the current
        // screen.
        camera.e();
        Gdx.f.glClearColor(0, 0, 0, 1);
        Gdx.f.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render();
    }

    @Override
    public final void resize(int width, int height) {
        super.resize(width, height);
        // The camera is re-centred after every viewport update so that (0,0) stays bottom-left.
        viewport.b(width, height, false);

        /* Reposition the camera. */
        camera.a.j(camera.j * 0.5f, camera.k * 0.5f, 0f);
    }
}
