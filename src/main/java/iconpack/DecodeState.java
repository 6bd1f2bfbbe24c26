package iconpack;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/** Marks the dot of the shown icon pack page: full for the current page, faint for the rest. */
public final class DecodeState extends ViewPager2.OnPageChangeCallback {
    public final LinearLayout indicator;

    public DecodeState(LinearLayout indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }
}
