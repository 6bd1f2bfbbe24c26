/*
 * Mirrors connectivity callbacks into a shared PaletteSet. onAvailable adds the network's string
 * id to networkIds and, when both info and capabilities are found, records its transport as
 * "mobile" or "wifi" in transports. onLost removes the id and the transport entry. After each
 * update, every non-null ChangeListener in the set's listener list is called on the thread
 * delivering the callback.
 */
package app.support;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import app.palette.PaletteSet;
import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/** Tracks available networks and their transport type, notifying listeners on every change. */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final PaletteSet state;

    public NetworkStateCallback(PaletteSet paletteSet) {
        this.state = paletteSet;
    }

    @Override
    public final void onAvailable(final Network network) {
        super.onAvailable(network);
        PaletteSet paletteSet = this.state;
        ((HashSet<String>) paletteSet.networkIds).add(network.toString());
        // Either lookup can return null for a network that is already gone; then no transport is
        // recorded, but listeners are still notified.
        NetworkInfo networkInfo = ((ConnectivityManager) paletteSet.connectivityManager)
                .getNetworkInfo(network);
        NetworkCapabilities networkCapabilities = ((ConnectivityManager) paletteSet.connectivityManager)
                .getNetworkCapabilities(network);
        if (networkInfo != null && networkCapabilities != null) {
            try {
                // Transport 0 is checked first, so a network reporting both is stored as "mobile";
                // one with neither gets no transports entry.
                if (networkCapabilities.hasTransport(0)) {
                    ((HashMap) paletteSet.transports).put(network.toString(), "mobile");
                } else if (networkCapabilities.hasTransport(1)) {
                    ((HashMap) paletteSet.transports).put(network.toString(), "wifi");
                }
                networkCapabilities.hasTransport(0);
                networkCapabilities.hasTransport(1);
                network.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The size is re-read on every pass, so listeners added or removed inside onChange change
        // the remaining iterations; null slots are skipped.
        for (int i = 0; i < ((ArrayList) paletteSet.listeners).size(); i++) {
            ChangeListener changeListener = ((ArrayList<ChangeListener>) paletteSet.listeners)
                    .get(i);
            if (changeListener != null) {
                changeListener.onChange();
            }
        }
    }

    @Override
    public final void onLost(final Network network) {
        PaletteSet paletteSet = this.state;
        // The id added in onAvailable and its transport entry are both removed here.
        super.onLost(network);
        ((HashSet<String>) paletteSet.networkIds).remove(network.toString());
        // The transport entry is removed whatever getNetworkInfo returns, because the removal does
        // not depend on its result.
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) paletteSet.connectivityManager)
                    .getNetworkInfo(network);
            ((HashMap) paletteSet.transports).remove(network.toString());
            network.toString();
            Objects.toString(networkInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < ((ArrayList) paletteSet.listeners).size(); i++) {
            ChangeListener changeListener = ((ArrayList<ChangeListener>) paletteSet.listeners)
                    .get(i);
            if (changeListener != null) {
                changeListener.onChange();
            }
        }
    }
}
