package app.support;

import androidx.lifecycle.MutableLiveData;

import app.check.WallpaperCheckCallback;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/** Publishes transient session data through a shared LiveData. */
public final class SharedSessionState {
    /** Singleton instance; created lazily by {@link #getInstance()}. */
    public static volatile SharedSessionState instance;

    /** Lock guarding creation of the singleton. */
    public static final WallpaperCheckCallback lock = new WallpaperCheckCallback(20);

    /** Backing LiveData observers read. */
    public final MutableLiveData liveData;

    /** Shared counter. */
    public final AtomicInteger counter;

    /** Shared random number generator. */
    public final Random random;

    /** Starts the LiveData with an empty list. */
    public SharedSessionState() {
        this.liveData = new MutableLiveData();
        this.counter = new AtomicInteger(0);
        this.random = new Random();
        // postValue delivers on the main thread later, so getValue() right after construction may
        // still return null.
        this.liveData.postValue(EmptyList.INSTANCE);
    }

    /**
     * Posts a copy of {@code list}, or of an empty list if {@code null} was supplied.
     */
    public final void publish(ArrayList list) {
        List list2 = list;
        // null is treated as an empty list.
        if (list == null) {
            list2 = EmptyList.INSTANCE;
        }
        list2.size();
        // A copy is posted so later changes to the caller's list don't reach observers. Posts made
        // before the main thread runs collapse to the last one.
        this.liveData.postValue(new ArrayList(list2));
    }

    /** Returns the shared singleton, lazily constructing it under the lock. */
    public static final SharedSessionState getInstance() {
        WallpaperCheckCallback wallpaperCheckCallback = lock;
        // The first check runs without the lock. The volatile field makes a published instance
        // visible fully constructed.
        SharedSessionState instance2 = instance;
        if (instance2 != null) {
            return instance2;
        }

        synchronized (wallpaperCheckCallback) {
            // Re-read under the lock, so threads that both passed the first check create only one
            // instance.
            instance2 = instance;
            if (instance2 == null) {
                instance2 = new SharedSessionState();

                instance = instance2;
            }
            return instance2;
        }
    }
}
