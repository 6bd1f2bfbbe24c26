package app.livewallpaper.space;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;

import sorting.ModeComparator;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Builds timed background sprites from a stored resource directory, plus a star particle effect.
 */
public final class SpaceScreen implements Screen {

    public Vector2 center;
    public Vector2 origin;
    public Vector2 bounds;

    public final WallpaperGame game;
    public final Array<TimedSprite> sprites;
    public final ParticleEffect effect;


    public SpaceScreen(SpaceWallpaperServices services, final WallpaperGame game) {

        this.game = game;
        // The vectors below are built from Gdx.d, so it must be ready before this constructor
        // runs.
        Gdx.graphics.getWidth();

        /* Vectors */
        a();

        /* Background and Sprites */
        sprites = new Array<>();

        /* Get the location of the resources. */
        final SharedPreferences prefs = services.getApplicationContext().getSharedPreferences(
                "live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS);
        // An empty path or a non-directory leaves sprites empty, but the particles are still set
        // up.
        final String dir = prefs.getString("pace_wallpaper_res_dir_path", "");

        /* Initialize the sprites by reading the images in the given resources directory. */
        File file = new File(dir);
        if (!dir.equals("") && file.isDirectory()) {

            /* Sort the list of files. */
            List<File> filesList = Arrays.asList(file.listFiles());
            // The sorted order fixes the order of sprites in the array.
            Collections.sort(filesList, new ModeComparator(3));

            /* The prefix to be trimmed. */
            String filesDirectory = KKStoreTabHostActivity.storeDir + File.separator;

            /* Traverse the list of files. */
            for (File f : filesList) {
                // Expected names have the form name_time.ext. For example, bg_12.5.png gives time
                // 12.5, while a_b_1.png and bg.png are skipped.
                final String filename = f.getName();

                /* The path to be found in the assets. */
                String fileHandle = f.getAbsolutePath().replace(filesDirectory, "");

                /* Now, we read the files based on their names. We look for a dot. */
                if (filename.contains(".")) {

                    /* Check that the image complies with the naming convention. */
                    if (filename.contains("_")) {

                        /* Trim the file extension. */
                        String trimmedFilename = filename.substring(0, filename.lastIndexOf("."));

                        /* Split in two parts. */
                        String[] parts = trimmedFilename.split("_");

                        /* If there are more or less than two elements, skip the file. */
                        if (parts.length != 2) {
                            continue;
                        }

                        // A non-numeric time or a failed texture load drops only that file,
                        // silently.
                        try {
                            /* Get the time value of the sprite. */
                            float time = Float.valueOf(parts[1]);


                            /* Create the sprite. */
                            TimedSprite backgroundSprite = new TimedSprite(new Texture(Gdx.files.external(fileHandle)));
                            backgroundSprite.time = time;

                            /* And add the created one to the sprites array. */
                            sprites.add(backgroundSprite);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        /* Particles */
        effect = new ParticleEffect();
        // The stars effect is loaded with its images taken from space/particles.
        effect.load(Gdx.files.internal("space/particles/stars"),
                Gdx.files.internal("space/particles"));
        effect.getEmitters().first().setPosition(game.width * 0.5f, game.height * 0.5f);
        // The first emitter was just placed at the game centre, so game.width and height must be
        // set before this screen is built.
        ParticleEmitter emitter = effect.getEmitters().first();
        emitter.setContinuous(true);
        emitter.setAttached(false);
        emitter.start();
    }

    /**
     * Method used to initialize the vectors.
     */
    public final void a() {

        // The three vectors start with identical values.
        center = new Vector2(Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());
        origin = new Vector2(Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());
        bounds = new Vector2(Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());
    }

    /**
     * The sprite of this time of day: the last one whose time (hours, 0-24) has passed, or the
     * last of the day before; null when there are none.
     */
    public TimedSprite currentSprite(float hourOfDay) {
        if (sprites.size == 0) {
            return null;
        }
        TimedSprite current = sprites.peek();
        for (TimedSprite sprite : sprites) {
            if (sprite.time <= hourOfDay) {
                current = sprite;
            }
        }
        return current;
    }

    @Override
    public void render(float delta) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        TimedSprite sprite = currentSprite(now.get(java.util.Calendar.HOUR_OF_DAY) + now.get(java.util.Calendar.MINUTE) / 60f);
        game.batch.setProjectionMatrix(game.camera.combined);
        game.batch.begin();
        if (sprite != null) {
            sprite.setBounds(0, 0, game.width, game.height);
            sprite.draw(game.batch);
        }
        effect.draw(game.batch, delta);
        game.batch.end();
    }

    @Override
    public void show() {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        for (TimedSprite sprite : sprites) {
            sprite.getTexture().dispose();
        }
        effect.dispose();
    }
}
