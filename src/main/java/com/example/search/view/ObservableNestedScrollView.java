/*
 * Adds nothing to NestedScrollView beyond two constructors, one for creating it in code and one
 * for inflating it from XML attributes.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The search screen's scrolling home (SearchViews.scrollView). */
public class ObservableNestedScrollView extends NestedScrollView {

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
