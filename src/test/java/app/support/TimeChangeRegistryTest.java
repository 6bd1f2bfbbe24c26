/*
 * Checks that broadcasts registered through TimeChangeRegistry and ReceiverRegistry reach their
 * listeners only while registered. Each test sends system intents from the application and drains
 * the main looper so the queued receivers run. It then unregisters and sends again to see that
 * nothing more arrives.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import wallpaper.WallpaperObserver;

/** Time, date, timezone and wallpaper broadcasts reach registered listeners on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class TimeChangeRegistryTest {
    /**
     * Records each callback as a short word in call order, so a test can compare the whole
     * sequence against one list.
     */
    static final class Recorder implements TimeChangeListener {
        final List<String> calls = new ArrayList<>();
        @Override public void onTimeTick() { calls.add("tick"); }
        @Override public void onDateChange() { calls.add("date"); }
        @Override public void removeSecondUpdate() { calls.add("stop"); }
        @Override public void onTimeChange() { calls.add("time"); }
    }

    @Test
    public void broadcastsReachListenerUntilUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        // Registered twice on purpose; the exact two-entry list below shows that a repeat
        // registration does not deliver each broadcast twice.
        TimeChangeRegistry.register(app, recorder);
        TimeChangeRegistry.register(app, recorder);

        app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // Receivers run on the main looper, so it must be idled before the recorder is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A date change yields "date" and a timezone change yields "time"; no tick or stop call
        // appears.
        assertEquals(List.of("date", "time"), recorder.calls);

        TimeChangeRegistry.unregister(recorder);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Still two entries, so the time-changed broadcast sent after unregistering reached no
        // one.
        assertEquals(2, recorder.calls.size());
    }

    @Test
    public void wallpaperChangeReachesObserverUntilUnregistered() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger changes = new AtomicInteger();
        // WallpaperObserver has a single abstract method, so a method reference serves as the
        // observer.
        WallpaperObserver observer = changes::incrementAndGet;
        ReceiverRegistry.register(app, observer);

        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.get());

        ReceiverRegistry.unregister(observer);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Still one after unregistering, so the second wallpaper broadcast was not delivered.
        assertEquals(1, changes.get());
    }
}
