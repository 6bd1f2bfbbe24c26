package uri;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client of this package's grid-control content provider, which stores the icon stroke, mask
 * and back settings and renders workspace previews. Paths are appended to
 * content://&lt;package&gt;.grid_control/.
 */
public class IconStrokeUriProvider {
    /** Provider calls block, so callers run them here, one at a time. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    /** The provider's authority, or null when the provider is missing or may not be read. */
    public final String authority;
    /** The resolved provider, or null under the same conditions as authority. */
    public final ProviderInfo connection;

    public IconStrokeUriProvider(Context context) {
        this.context = context;
        String name = context.getPackageName() + ".grid_control";
        ProviderInfo info = context.getPackageManager().resolveContentProvider(name, 0);
        if (info != null && !TextUtils.isEmpty(info.readPermission)
                && context.checkSelfPermission(info.readPermission)
                != PackageManager.PERMISSION_GRANTED) {
            info = null;
        }
        this.connection = info;
        this.authority = info == null ? null : info.authority;
    }

    public Uri getUri(String path) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority)
                .appendPath(path)
                .build();
    }
}
