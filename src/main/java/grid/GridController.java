package grid;

import com.android.billingclient.api.h0_2;

/** Shared access of the icon mask section to the grid-control provider. */
public class GridController {
    /** Made on first use and then shared. */
    public static GridController sInstance;

    public final h0_2 client;

    public GridController(h0_2 client) {
        this.client = client;
    }

    /** The provider is there and may be written. */
    public boolean isAvailable() {
        return client.c.authority != null;
    }
}
