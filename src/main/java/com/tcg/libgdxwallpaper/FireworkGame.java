package com.tcg.libgdxwallpaper;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

/**
 * Fireworks on a night sky: every second or so (and at each tap) a rocket rises from the bottom
 * and bursts at the top of its climb into sparks of one colour that fall and fade.
 */
public class FireworkGame extends ApplicationAdapter {

    /** A rocket or a spark: position, velocity (px/s), life left (s), colour. */
    public static final class Particle {
        public float x;
        public float y;
        public float vx;
        public float vy;
        public float life;
        public boolean rocket;
        public final Color color = new Color();
    }

    public static final float GRAVITY = -220f;
    public static final int SPARKS = 60;

    public final Array<Particle> particles = new Array<>();
    public ShapeRenderer shapes;
    public float untilNext;

    @Override
    public void create() {
        shapes = new ShapeRenderer();
        Gdx.input.setInputProcessor(new InputAdapter() {
            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                launch(x, Gdx.graphics.getHeight() - y);
                return true;
            }
        });
    }

    /** A rocket that climbs towards the given height above a random point of the bottom. */
    public void launch(float x, float targetY) {
        Particle rocket = new Particle();
        rocket.rocket = true;
        rocket.x = x;
        rocket.y = 0f;
        rocket.vx = MathUtils.random(-30f, 30f);
        // v^2 = 2 g h: the speed that just reaches targetY.
        rocket.vy = (float) Math.sqrt(2 * -GRAVITY * Math.max(50f, targetY));
        rocket.life = 10f;
        rocket.color.set(1f, 0.9f, 0.7f, 1f);
        particles.add(rocket);
    }

    public void burst(Particle rocket) {
        float hue = MathUtils.random(360f);
        for (int i = 0; i < SPARKS; i++) {
            Particle spark = new Particle();
            float angle = MathUtils.random(MathUtils.PI2);
            float speed = MathUtils.random(60f, 240f);
            spark.x = rocket.x;
            spark.y = rocket.y;
            spark.vx = MathUtils.cos(angle) * speed;
            spark.vy = MathUtils.sin(angle) * speed;
            spark.life = MathUtils.random(1f, 2f);
            spark.color.fromHsv(hue + MathUtils.random(-20f, 20f), 0.8f, 1f);
            spark.color.a = 1f;
            particles.add(spark);
        }
    }

    /** Moves everything by dt seconds; rockets burst when they stop climbing. */
    public void step(float dt) {
        untilNext -= dt;
        if (untilNext <= 0f) {
            untilNext = MathUtils.random(0.6f, 1.6f);
            launch(MathUtils.random(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getWidth() * 0.9f),
                    MathUtils.random(Gdx.graphics.getHeight() * 0.5f, Gdx.graphics.getHeight() * 0.85f));
        }
        for (int i = particles.size - 1; i >= 0; i--) {
            Particle p = particles.get(i);
            p.vy += GRAVITY * dt;
            p.x += p.vx * dt;
            p.y += p.vy * dt;
            p.life -= dt;
            if (p.rocket && p.vy <= 0f) {
                burst(p);
                particles.removeIndex(i);
            } else if (p.life <= 0f) {
                particles.removeIndex(i);
            }
        }
    }

    @Override
    public void render() {
        step(Math.min(0.05f, Gdx.graphics.getDeltaTime()));
        Gdx.gl.glClearColor(0.02f, 0.02f, 0.08f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        shapes.begin(ShapeRenderer.ShapeType.Filled);
        for (Particle p : particles) {
            shapes.setColor(p.color.r, p.color.g, p.color.b, p.rocket ? 1f : Math.min(1f, p.life));
            shapes.circle(p.x, p.y, p.rocket ? 4f : 3f, 8);
        }
        shapes.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    @Override
    public void dispose() {
        if (shapes != null) {
            shapes.dispose();
        }
    }
}
