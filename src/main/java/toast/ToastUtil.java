package toast;

import android.content.Context;
import android.widget.Toast;

/** Builds toasts with the duration first (text) or the string resource first (resource). */
public final class ToastUtil {

    private ToastUtil() {
    }

    /** A toast of the text; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1). */
    public static Toast makeText(Context context, int duration, CharSequence text) {
        return Toast.makeText(context, text, duration);
    }

    /** A toast of the string resource. */
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeTextRes(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }
}
