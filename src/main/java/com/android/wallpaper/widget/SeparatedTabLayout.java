/*
 * Links a TabLayout to a ViewPager2 in both directions through two listeners that
 * setupWithViewPager adds; a tab's position is used directly as the page index, and the reverse.
 */
package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Tabs that follow a ViewPager2 and turn it: a tab picks its page, a page selects its tab. */
public class SeparatedTabLayout extends TabLayout {
    public SeparatedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager2 viewPager) {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Jumps to the page without the smooth-scroll animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                // getTabAt gives null when there are fewer tabs than pages, and the isSelected
                // check skips a tab that a tab click already selected, so the page change caused
                // by that click does not select it again.
                if (tab != null && !tab.isSelected()) {
                    selectTab(tab);
                }
            }
        });
    }
}
