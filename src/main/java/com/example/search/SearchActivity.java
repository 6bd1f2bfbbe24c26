package com.example.search;

import app.animation.SearchTask;
import model.AppItem;
import favorites.FavoriteStore;
import favorites.FavoriteApp;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.animation.EngineStyleListener;
import app.animation.HotWordTask;
import app.animation.ActionClickListener;
import app.animation.SearchKeyListener;
import app.animation.MainTaskRunnable;
import app.animation.SearchScrollListener;
import app.animation.ViewClickListener;
import app.animation.SearchViews;

import com.example.search.databinding.HotWordBinding;
import com.example.search.databinding.RecentAppsBinding;
import com.example.search.databinding.SearchBinding;
import com.example.search.databinding.TopSitesBinding;
import com.welrovan.plauncher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import recent.apps.AppListAdapter;

/**
 * The launcher's search screen (the search gesture): a query box that searches the web with the
 * chosen engine (prefs file engine_style), the engine choice, and home cards (recent apps, hot
 * words, top sites) whose order and visibility the card manager sets.
 */
public class SearchActivity extends Activity {

    /** A query that is a web address opens directly instead of being searched. */
    public static final Pattern urlPattern = Pattern.compile(
            "^((https?|ftp)://)?([\\w-]+\\.)+[a-zA-Z]{2,}(:\\d+)?(/\\S*)?$");

    /** The cards of the home, in their default order. */
    static final List<String> CARDS = Arrays.asList("recent_apps", "hot_word", "top_sites");
    static final int[] CARD_IDS = {R.id.recent_apps, R.id.hot_word, R.id.top_sites};

    /** The engines as EngineStyleListener saves them, their buttons and their query URLs. */
    static final List<String> ENGINES = Arrays.asList("google", "bing", "yahoo", "yadex", "duckduckgo", "baidu");
    static final int[] ENGINE_BUTTONS = {R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6};
    static final String[] ENGINE_URLS = {
            "https://www.google.com/search?q=", "https://www.bing.com/search?q=",
            "https://search.yahoo.com/search?p=", "https://yandex.com/search/?text=",
            "https://duckduckgo.com/?q=", "https://www.baidu.com/s?wd="};

    public Context mContext;
    public SearchBinding binding;
    public SearchViews views;
    public EditText searchInput;
    public ImageView bigEngineIcon;
    public SharedPreferences engineStylePrefs;
    public HotWordBinding hotWords;
    public RecentAppsBinding resultPanel;
    public AppListAdapter appAdapter;
    public ArrayList recentApps = new ArrayList();
    public View hotWordView;
    public View topSiteView;
    /** The hot words shown (parsed from HotWord.txt). */
    public ArrayList<String> hotWordList;
    public ArrayList topSites;
    public TopSitesBinding topSitesLayout;
    public TopSitesAdapter topSitesAdapter;
    public Bundle searchParams;
    public ValueAnimator fadeAnimator;
    public int hotWordCount;
    /** The ids of the visible cards, in order (sent to and returned by the card manager). */
    public ArrayList<String> cardList = new ArrayList<>(CARDS);
    final View[] cardViews = new View[CARD_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.search);
        mContext = this;
        views = new SearchViews(getWindow().getDecorView());
        searchInput = views.inputField;
        bigEngineIcon = (ImageView) views.searchEngineView;
        for (int i = 0; i < CARD_IDS.length; i++) {
            cardViews[i] = findViewById(CARD_IDS[i]);
        }
        hotWordView = findViewById(R.id.hot_word);
        topSiteView = findViewById(R.id.top_sites);
        hotWords = DataBindingUtil.bind(hotWordView);
        resultPanel = DataBindingUtil.bind(findViewById(R.id.recent_apps));
        topSitesLayout = DataBindingUtil.bind(topSiteView);
        topSitesAdapter = new TopSitesAdapter();
        topSitesLayout.list.setLayoutManager(new LinearLayoutManager(this));
        topSitesLayout.list.setAdapter(topSitesAdapter);
        appAdapter = new AppListAdapter(this, recentApps, true);
        resultPanel.list.setLayoutManager(new LinearLayoutManager(this));
        resultPanel.list.setAdapter(appAdapter);
        resultPanel.list.addOnScrollListener(new SearchScrollListener(this));
        fadeAnimator = ObjectAnimator.ofFloat(hotWords.loading, "alpha", 0.3f, 1f);
        fadeAnimator.setDuration(600);

        searchParams = new Bundle();
        searchParams.putString("country", Locale.getDefault().getCountry());
        engineStylePrefs = getSharedPreferences("engine_style", 0);

        searchInput.setOnKeyListener(new SearchKeyListener(this));
        views.searchIcon.setOnClickListener(v -> performSearch());
        views.deleteIcon.setOnClickListener(new ViewClickListener(this, 0));
        views.settingIcon.setOnClickListener(new ActionClickListener(this, 0));
        RadioGroup engines = findViewById(R.id.search_engine_group);
        engines.setOnCheckedChangeListener(new EngineStyleListener(this));
        // checking the saved engine also shows its icon
        engines.check(ENGINE_BUTTONS[Math.max(0, ENGINES.indexOf(engineStyle()))]);
        loadRecentApps();
        refresh();
    }

    /**
     * The recent-apps card: the apps started from the launcher (as FavoriteStore records their
     * launches), the latest first; SearchTask kind 1 shows them when there are any.
     */
    void loadRecentApps() {
        ArrayList<FavoriteApp> started = new ArrayList<>(FavoriteStore.getInstance(this).items);
        started.sort((a, b) -> Long.compare(b.lastAccess, a.lastAccess));
        PackageManager pm = getPackageManager();
        for (FavoriteApp app : started) {
            try {
                ActivityInfo info = pm.getActivityInfo(app.componentName, 0);
                AppItem item = new AppItem();
                item.intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(app.componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                item.icon = info.loadIcon(pm);
                item.label = info.loadLabel(pm).toString();
                recentApps.add(item);
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled since: not shown
            }
        }
        if (!recentApps.isEmpty()) {
            new SearchTask(this, 1).run();
        }
    }

    /** The chosen engine, google when none was chosen. */
    String engineStyle() {
        return engineStylePrefs.getString("engine_style", "google");
    }

    /** Loads the hot words and top sites (from the day's cache, else from the server). */
    public void refresh() {
        new Thread(new MainTaskRunnable(this, 0)).start();
    }

    /** Opens the typed address, or searches the query with the chosen engine. Empty: nothing. */
    public void performSearch() {
        String query = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(query)) {
            return;
        }
        hideKeyboard(this);
        String url;
        if (urlPattern.matcher(query).matches()) {
            url = query.contains("://") ? query : "http://" + query;
        } else {
            url = ENGINE_URLS[Math.max(0, ENGINES.indexOf(engineStyle()))] + Uri.encode(query);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the hot words (hotWordList) as tappable words; a tap searches it. */
    public void showHotWords() {
        hotWords.loading.setVisibility(View.GONE);
        ViewGroup content = hotWords.content;
        content.removeAllViews();
        if (hotWordList == null || hotWordList.isEmpty()) {
            content.setVisibility(View.GONE);
            return;
        }
        for (String word : hotWordList) {
            TextView tv = new TextView(this);
            tv.setText(word);
            tv.setPadding(16, 8, 16, 8);
            tv.setOnClickListener(v -> {
                searchInput.setText(word);
                performSearch();
            });
            content.addView(tv);
        }
        content.setVisibility(View.VISIBLE);
        hotWordCount = hotWordList.size();
        new HotWordTask(this, 1).run();
    }

    /** Shows the top sites (topSites), or hides their row when there are none. */
    public void showTopSites() {
        topSitesLayout.container.setVisibility(topSites == null || topSites.isEmpty() ? View.GONE : View.VISIBLE);
        topSitesAdapter.items = topSites;
        topSitesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null
                && data.getStringArrayListExtra("list") != null) {
            cardList = data.getStringArrayListExtra("list");
            ViewGroup cards = views.cardContainer;
            for (View card : cardViews) {
                cards.removeView(card);
            }
            for (String card : cardList) {
                int index = CARDS.indexOf(card);
                if (index >= 0) {
                    cards.addView(cardViews[index]);
                }
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
