package strokeprefs;

import android.content.Context;

import uri.IconStrokeUriProvider;

/**
 * Access to the icon stroke entries of the grid-control provider for code that writes them
 * itself: holder.first is the application context, holder.second the IconStrokeUriProvider.
 * isPreview tells whether the "_preview" entry is meant.
 */
public class StrokePrefsFactory {
    private static StrokePrefsFactory sInstance;

    public final PrefsHolder holder = new PrefsHolder();
    public boolean isPreview = true;

    private StrokePrefsFactory(Context context) {
        Context appContext = context.getApplicationContext();
        holder.first = appContext;
        holder.second = new IconStrokeUriProvider(appContext);
    }

    public static synchronized StrokePrefsFactory getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StrokePrefsFactory(context);
        }
        return sInstance;
    }
}
