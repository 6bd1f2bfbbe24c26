/*
 * Click handler that switches the theme store page to its second tab, starting from a store
 * adapter's activity. It acts only when that activity is a KKStoreTabHostActivity whose pager
 * adapter and pager are both set. It then looks up the fragment for the pager's current page and
 * proceeds only if that page is 0 and holds a ThemeStoreFragment.
 */
package app.theme3;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.theme.store.ThemeStoreFragment;

import com.welrovan.theme.store.KKStoreTabHostActivity;

public final class StoreTabClickListener implements View.OnClickListener {
    public final ThemeStoreAdapter owner;

    public StoreTabClickListener(ThemeStoreAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View v) {
        Activity a = owner.activity;
        if (a instanceof KKStoreTabHostActivity) {
            KKStoreTabHostActivity activity = (KKStoreTabHostActivity) a;
            ViewPager2 vp;
            if (activity.pagerAdapter != null && (vp = (activity.viewPager)) != null) {
                int cur = vp.getCurrentItem();
                // ViewPager2 tags its fragments as "f" + position
                ThemeStoreFragment fragment = (cur == 0
                        && activity.getSupportFragmentManager().findFragmentByTag("f" + cur)
                        instanceof ThemeStoreFragment)
                        ? (ThemeStoreFragment) activity.getSupportFragmentManager()
                        .findFragmentByTag("f" + cur)
                        : null;
                // For example, with the pager on page 2 the fragment stays null and the click does
                // nothing.
                if (fragment != null) {
                    fragment.selectTab(1);
                }
            }
        }
    }
}
