package com.example.search;

import android.view.View;

/** The top-sites row of the search screen; container holds the row. */
public class TopSitesLayout {
    public final View container;

    public TopSitesLayout(View container) {
        this.container = container;
    }
}
