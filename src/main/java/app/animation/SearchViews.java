/*
 * Looks up the search screen's views once from an inflated root and keeps them in final fields.
 * Other code can then reach the input, icons, panels and scroll view without repeated findViewById
 * calls.
 */
package app.animation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.search.view.ObservableNestedScrollView;
import com.welrovan.plauncher.R;

public final class SearchViews {
    public final View root;
    /**
     * 기본 화면
     */
    public final ObservableNestedScrollView scrollView;
    /**
     * Card Panel
     */
    public final LinearLayout cardContainer;
    public final View searchEngineView;
    public final View searchResultView;
    public final EditText inputField;
    public final ImageView searchIcon;
    public final ImageView deleteIcon;
    public final ImageView settingIcon;
    public final View helperView;
    public final View searchDarkView;

    /**
     * Each lookup searches the root's tree. An id not found there leaves the field null, and it
     * stays null because the fields are final.
     */
    public SearchViews(View root) {
        this.root = root;
        RelativeLayout searchPanel = root.findViewById(R.id.search_container);
        this.scrollView = root.findViewById(R.id.home);
        this.cardContainer = root.findViewById(R.id.card_container);
        LinearLayout searchLayout = root.findViewById(R.id.search_layout);
        ImageView topSearchStyle = root.findViewById(R.id.top_search_style);
        this.searchEngineView = root.findViewById(R.id.search_engine);
        this.searchResultView = root.findViewById(R.id.search_result);
        this.inputField = root.findViewById(R.id.top_content);
        this.searchIcon = root.findViewById(R.id.top_search);
        this.deleteIcon = root.findViewById(R.id.top_search_delete);
        this.settingIcon = root.findViewById(R.id.top_search_setting);
        this.helperView = root.findViewById(R.id.helper_view);
        this.searchDarkView = root.findViewById(R.id.search_dark);
    }

}
