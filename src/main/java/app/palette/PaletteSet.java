package app.palette;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.support.ChangeListener;
import app.support.NetworkStateCallback;

/**
 * Network state: the networks seen, the transport ("wifi" or "mobile") of each, and the listeners
 * told of every change. Building it registers a NetworkStateCallback that keeps it current.
 */
public final class PaletteSet {
    public final ConnectivityManager connectivityManager;
    public final HashSet<String> networkIds = new HashSet<>();
    public final HashMap<String, String> transports = new HashMap<>();
    public final ArrayList<ChangeListener> listeners = new ArrayList<>();

    public PaletteSet(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(),
                new NetworkStateCallback(this));
    }
}
