/*
 * Pages a fixed set of views. Each page is the View at the same index in pageViews, added to the
 * container when it is instantiated and removed when it is destroyed. The page object is the view
 * itself, so isViewFromObject is an identity check.
 */
package app.livewallpaper;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class WallpaperPagerAdapter extends PagerAdapter {

    public final ArrayList pageViews;
    /**
     * May be shorter than pageViews; positions past its end fall back to the default PagerAdapter
     * title, which is null.
     */
    public final ArrayList pageTitles;

    public WallpaperPagerAdapter() {
        pageViews = new ArrayList();
        pageTitles = new ArrayList();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position rather than by the object that is passed in.
        container.removeView((View) this.pageViews.get(position));
    }

    public int getCount() {
        return this.pageViews.size();
    }

    public CharSequence getPageTitle(int position) {
        return this.pageTitles.size() > position ? (CharSequence) this.pageTitles.get(position) : super.getPageTitle(position);
    }

    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) this.pageViews.get(position));
        return this.pageViews.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
