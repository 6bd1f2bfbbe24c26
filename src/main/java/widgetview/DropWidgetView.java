package widgetview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.welrovan.sidebar.SidebarClickListener;

import widgetprefs.FreeStylePrefs;

/**
 * The content view of one free-style widget, bound to its app-widget id: it draws the widget's
 * style (STYLES: a card, or a bar with round ends), in the colour variant chosen (COLORS), with the
 * widget's text, and draws again whenever the widget's saved style changes.
 */
public class DropWidgetView extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** The styles offered: the default card and the bar. */
    public static final int[] STYLES = {FreeStylePrefs.DEFAULT_STYLE, 25919};
    public static final int STYLE_BAR = 25919;
    /** The colour variants of a style. */
    public static final int[] COLORS = {0xE03F51B5, 0xE0C2185B, 0xE000796B, 0xE0E65100};

    public final int appWidgetId;
    public int style;
    public int color;
    public String text = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DropWidgetView(Context context, int appWidgetId) {
        super(context);
        this.appWidgetId = appWidgetId;
        // a tap opens the style choice (FreeStyleSelectStyleActivity)
        setOnClickListener(new SidebarClickListener(this, 9));
        setWillNotDraw(false);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        loadStyle();
    }

    /** Reads the widget's saved style, colour and text and draws them. */
    public void loadStyle() {
        Context context = getContext();
        style = FreeStylePrefs.getWidgetStyle(context, appWidgetId);
        color = COLORS[Math.floorMod(FreeStylePrefs.getSelection(context, appWidgetId), COLORS.length)];
        text = FreeStylePrefs.getWidgetText(context, appWidgetId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        float radius = style == STYLE_BAR ? getHeight() / 2f : 16 * getResources().getDisplayMetrics().density;
        paint.setColor(color);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FreeStylePrefs.prefs(getContext()).registerOnSharedPreferenceChangeListener(this);
        loadStyle();
    }

    @Override
    protected void onDetachedFromWindow() {
        FreeStylePrefs.prefs(getContext()).unregisterOnSharedPreferenceChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && key.endsWith("_" + appWidgetId)) {
            loadStyle();
        }
    }
}
