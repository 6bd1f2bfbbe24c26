/*
 * Drives the network callback registered on PaletteSet's ConnectivityManager and checks the state
 * PaletteSet keeps. A Wi-Fi network with id 7 is installed in the shadow manager. The callback is
 * fed onAvailable and then onLost. The test then checks the transport map, the id set and the
 * number of listener notifications.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

import app.palette.PaletteSet;

/** Networks coming and going are recorded by transport and told to listeners. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStateCallbackTest {
    @Test
    public void recordsTransportPerNetworkAndNotifies() {
        Context app = RuntimeEnvironment.getApplication();
        PaletteSet state = new PaletteSet(app);
        AtomicInteger changes = new AtomicInteger();
        // Each listener call bumps this counter, so its final value shows how many notifications
        // fired.
        state.listeners.add(changes::incrementAndGet);

        ConnectivityManager cm = state.connectivityManager;
        Network network = ShadowNetwork.newInstance(7);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // The network is given Wi-Fi in both its capabilities and its NetworkInfo, and is expected
        // to be recorded as "wifi".
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(network, caps);
        shadowOf(cm).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // Takes the first callback held by the shadow manager; the test relies on constructing
        // PaletteSet having registered it.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        callback.onAvailable(network);
        // Both the transport map and the id set are keyed by the Network's toString form, not by
        // the Network object.
        assertEquals("wifi", state.transports.get(network.toString()));
        assertTrue(state.networkIds.contains(network.toString()));

        callback.onLost(network);
        assertTrue(state.transports.isEmpty());
        // Two notifications: one when the network arrives and one when it is lost.
        assertEquals(2, changes.get());
    }
}
