package section;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import customization.ApplyCallback;
import uri.IconStrokeUriProvider;

/**
 * Writes a section's chosen options into one entry of the grid-control provider, as the "name"
 * column. While isPreview is set the entry's "_preview" twin is written instead, so the preview
 * can follow the selection without touching what is applied.
 */
public abstract class OptionStore {
    public final Context context;
    public final IconStrokeUriProvider uriProvider;
    public boolean isPreview = true;

    protected OptionStore(Context context) {
        this.context = context.getApplicationContext();
        this.uriProvider = new IconStrokeUriProvider(this.context);
    }

    /** The provider entry, for example "icon_back_name". */
    protected abstract String entry();

    /** The stored text for the options. */
    protected abstract String toValue(List options);

    /** The entry a write goes to now: the preview twin while isPreview is set. */
    public String target() {
        return isPreview ? entry() + "_preview" : entry();
    }

    /**
     * Writes on the provider's executor and reports on the main thread: success when exactly one
     * row was updated, otherwise an error. The target entry and the value are taken at the call.
     */
    public void apply(List options, ApplyCallback callback) {
        String target = target();
        String value = toValue(options);
        IconStrokeUriProvider.executor.submit(() -> {
            Throwable error = null;
            try {
                ContentValues values = new ContentValues();
                values.put("name", value);
                int rows = context.getContentResolver().update(uriProvider.getUri(target), values, null, null);
                if (rows != 1) {
                    error = new IllegalStateException(target + ": " + rows + " rows updated");
                }
            } catch (RuntimeException e) {
                error = e;
            }
            Throwable result = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(result);
                }
            });
        });
    }
}
