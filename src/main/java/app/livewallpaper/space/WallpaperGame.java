/*
 * A libGDX game behind the space live wallpaper. create builds an orthographic camera and a fill
 * viewport sized from the width and height fields, then a sprite batch, then a SpaceScreen that
 * draws through them. render clears to black and hands off to the current screen, and resize
 * updates the viewport and re-centres the camera. width and height must be set before create runs,
 * because the camera and viewport are sized from them.
 */
package app.livewallpaper.space;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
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
        camera.up.set(0.0F, 1.0F, 0.0F);
        camera.direction.set(0.0F, 0.0F, -1.0F);
        // Centres the camera on half the world size, scaled by camera.zoom.
        camera.position.set(camera.zoom * worldWidth / 2.0F, camera.zoom * worldHeight / 2.0F, 0.0F);
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        camera.update();
        viewport = new FillViewport(worldWidth, worldHeight, camera);
        // apply(true) centres the camera on the world, and the explicit position set below does
        // the same.
        viewport.apply(true);

        /* Set the camera position so (0,0) is on the bottom left of the screen. */
        camera.position.set(camera.viewportWidth * 0.5f, camera.viewportHeight * 0.5f, 0f);
        batch = new SpriteBatch();
        SpaceScreen screen = new SpaceScreen(services, this);
        this.screen = screen;
        screen.a();
        screen.a();
    }

    @Override
    public final void dispose () {
        // Only the sprite batch is released here.
        batch.dispose();
    }

    @Override
    public final void render () {
        camera.update();
        // The buffer is cleared to opaque black every frame before super.render, so the screen
        // always draws onto a blank background.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render();
    }

    @Override
    public final void resize(int width, int height) {
        super.resize(width, height);
        // Passing false leaves the camera where it is, and the next line centres it by hand so
        // world (0,0) stays at the bottom left.
        viewport.update(width, height, false);

        /* Reposition the camera. */
        camera.position.set(camera.viewportWidth * 0.5f, camera.viewportHeight * 0.5f, 0f);
    }
}
