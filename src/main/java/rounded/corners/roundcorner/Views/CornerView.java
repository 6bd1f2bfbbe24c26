package rounded.corners.roundcorner.Views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welrovan.plauncher.R;

/**
 * Draws the round-corner overlay: the style image (a top-left corner piece) at each chosen screen
 * corner, mirrored into place, radius pixels square and tinted with the corner colour. The
 * settings come from the default preferences: pref_corner_selected ("true,false,…," in the order
 * top left, top right, bottom left, bottom right), pref_corner_radius (dp), pref_corner_color and
 * pref_style_selected (a drawable id).
 */
public class CornerView extends View {

    public final boolean[] corners = {true, true, true, true};
    public int radius;
    public int color;
    public int style;
    private Drawable styleDrawable;

    public CornerView(Context context) {
        this(context, null);
    }

    public CornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh(true, true, true);
        applyStyle(PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_style_selected", R.drawable.corner_style_round));
    }

    /** Re-reads the chosen corners, the radius and the colour, each when its flag is set. */
    public void refresh(boolean selection, boolean radiusChanged, boolean colorChanged) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (selection) {
            String[] values = prefs.getString("pref_corner_selected", "true,true,true,true,").split(",");
            for (int i = 0; i < corners.length; i++) {
                corners[i] = i < values.length && values[i].equalsIgnoreCase("true");
            }
        }
        if (radiusChanged) {
            radius = (int) (prefs.getInt("pref_corner_radius", 20) * getResources().getDisplayMetrics().density);
        }
        if (colorChanged) {
            color = prefs.getInt("pref_corner_color", 0xFF000000);
            if (styleDrawable != null) {
                styleDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
        invalidate();
    }

    /** Draws the corners with the given style image from now on. */
    public void applyStyle(int drawableResId) {
        style = drawableResId;
        styleDrawable = ContextCompat.getDrawable(getContext(), drawableResId).mutate();
        styleDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (styleDrawable == null || radius <= 0) {
            return;
        }
        styleDrawable.setBounds(0, 0, radius, radius);
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < corners.length; i++) {
            if (!corners[i]) {
                continue;
            }
            boolean right = i == 1 || i == 3;
            boolean bottom = i >= 2;
            canvas.save();
            canvas.translate(right ? w : 0, bottom ? h : 0);
            canvas.scale(right ? -1 : 1, bottom ? -1 : 1);
            styleDrawable.draw(canvas);
            canvas.restore();
        }
    }
}
