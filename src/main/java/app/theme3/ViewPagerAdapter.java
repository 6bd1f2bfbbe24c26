/*
 * Pager adapter over a fixed list of already built page views, in which each view serves as its
 * own page key.
 */
package app.theme3;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter
{
    public final ArrayList<View> pages;
    public final List<Object> object = new ArrayList<Object>();

    public ViewPagerAdapter(ArrayList arraylist)
    {
        pages = arraylist;
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        ((ViewPager) viewgroup).removeView(pages.get(i));
    }

    @Override
    public final int getCount()
    {
        return pages.size();
    }

    /**
     * Adds the page view at position i to the pager and returns that same view, which
     * isViewFromObject then matches by identity. The view must not already have a parent, because
     * addView rejects such a child.
     */
    @Override
    public final Object instantiateItem(View view, int i)
    {
        ((ViewPager) view).addView(pages.get(i));
        return pages.get(i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classloader)
    {
    }

    /**
     * No adapter state is saved, and restoreState ignores whatever it receives.
     */
    @Override
    public final Parcelable saveState()
    {
        return null;
    }

    @Override
    public final void startUpdate(View view)
    {
    }

}
