/*
 * Creates single particles from the effect factories with fixed sizes and a 1000 by 2000 area,
 * advances them with update in fixed millisecond steps and checks what each motion keeps to. The
 * motions are a climbing fade that loops, a walk along the edges and a sway that never moves
 * sideways. A renderer is also checked building and drawing its particle set for a named item.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.liveeffectlib.LiveEffectItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.animation2.BaseAnimation;
import app.animation2.EffectParticle;
import app.animation2.EffectParticleFactory;
import app.animation2.ModeParticleFactory;
import app.animation2.PerimeterPathAnimation;
import app.animation2.WaveParticle;
import particle.ParticleRenderer;

/** Particle shapes and motions of the live effects. */
@RunWith(RobolectricTestRunner.class)
public class ParticleEffectsTest {

    /**
     * One size of 100, passed twice to createParticle, so each size choice has only this value.
     */
    private static final int[] SIZES = {100};

    @Test
    public void risingParticleClimbsFadesInAndOutAndStartsOver() {
        BaseAnimation p = new EffectParticleFactory(0).createParticle(null, SIZES, SIZES, 0, new int[]{0});
        assertTrue(p instanceof EffectParticle);
        p.start(1000, 2000);
        float lastY = p.outY;
        float maxAlpha = 0f;
        // Updating steps - 1 times by 100 ms stays inside one duration; for a duration of 5000
        // that is 49 updates, ending at 4900 ms.
        int steps = p.duration / 100;
        for (int i = 0; i < steps - 1; i++) {
            p.update(100);
            assertTrue("rises", p.outY <= lastY + 1e-3f);
            lastY = p.outY;
            maxAlpha = Math.max(maxAlpha, p.outAlpha);
        }
        // Over that span alpha reaches full 1 at some point and is below 0.5 by the last update.
        assertEquals(1f, maxAlpha, 1e-3f);
        assertTrue("fades at the end", p.outAlpha < 0.5f);
        // It loops: past its duration it starts over below the screen.
        p.update(200);
        assertTrue(p.elapsed < 200);
        assertTrue(p.outY > 2000);
    }

    @Test
    public void perimeterWalkerKeepsToTheEdges() {
        PerimeterPathAnimation p = (PerimeterPathAnimation) new ModeParticleFactory(1).createParticle(null, SIZES, SIZES, 1, new int[]{0, 1});
        p.start(1000, 2000);
        for (int i = 0; i < 5; i++) {
            p.update(16);
            // posX and posY are measured from the centre, so a point on an edge has |posX| equal
            // to halfWidth or |posY| equal to halfHeight, within 0.001.
            boolean onSide = Math.abs(Math.abs(p.posX) - p.halfWidth) < 1e-3f;
            boolean onTopOrBottom = Math.abs(Math.abs(p.posY) - p.halfHeight) < 1e-3f;
            assertTrue(p.posX + "," + p.posY, onSide || onTopOrBottom);
        }
    }

    @Test
    public void waveParticleSwaysInPlace() {
        // outX is compared with its start value to within 0.001 after each of 50 updates of 100
        // ms, and rotation stays within ±8.
        WaveParticle p = (WaveParticle) new EffectParticleFactory(1).createParticle(null, SIZES, SIZES, 0, new int[]{0, 1, 2});
        p.start(1000, 2000);
        float x = p.outX;
        for (int i = 0; i < 50; i++) {
            p.update(100);
            assertEquals(x, p.outX, 1e-3f);
            assertTrue(Math.abs(p.rotation) <= 8f + 1e-3f);
        }
    }

    @Test
    public void rendererDrawsTheParticlesOfAnItem() {
        ParticleRenderer renderer = new ParticleRenderer(RuntimeEnvironment.getApplication());
        renderer.setItem(new LiveEffectItem("edge_walkers"));
        // Particles are made only once the surface size is given, and the item name edge_walkers
        // yields COUNT perimeter walkers.
        renderer.onSurfaceChanged(540, 960);
        assertEquals(ParticleRenderer.COUNT, renderer.particles.size());
        assertTrue(renderer.particles.get(0) instanceof PerimeterPathAnimation);
        // deltaTime is set directly to one 16 ms frame, and draw must finish without throwing.
        renderer.deltaTime = 0.016f;
        renderer.draw(new Canvas(Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888)));
    }
}
