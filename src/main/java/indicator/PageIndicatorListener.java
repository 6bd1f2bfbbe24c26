package indicator;

import com.android.customization.model.color.PageGridLayoutManager;
import com.android.wallpaper.widget.PageIndicator;

import iconpack.IconPackSectionController;

/** Moves the dots of one icon pack page (tab position) with the page of options shown. */
public class PageIndicatorListener implements PageGridLayoutManager.PageListener {
    public final IconPackSectionController controller;
    public final int position;
    public final PageIndicator indicator;

    public PageIndicatorListener(IconPackSectionController controller, int position, PageIndicator indicator) {
        this.controller = controller;
        this.position = position;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int page) {
        indicator.setSelectedPage(page);
    }
}
