/*
 * Keeps the tab bar in step with the ViewPager: when a page is selected, the tab at the same index
 * is selected, and scroll callbacks do nothing.
 */
package app.jalrovik;

import androidx.viewpager.widget.ViewPager;

import com.galnerel.edit.studio.MainActivity;

public final class MainPageChangeListener
        implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        MainActivity mainActivity = this.activity;
        // Relies on pages and tabs sharing indices: selecting page 2 selects the tab at index 2.
        mainActivity.getBinding().tabLayout.selectTab(mainActivity.getBinding().tabLayout.getTabAt(position));
    }
}
