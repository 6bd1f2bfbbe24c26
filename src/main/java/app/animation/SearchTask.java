/*
 * Runs one job on the search screen chosen by kind. Kind 0 refreshes the activity, kind 1 shows
 * the recent apps panel with the activity's recent list, and any other kind closes the activity.
 */
package app.animation;

import android.view.View;
import com.example.search.SearchActivity;

import java.util.regex.Pattern;

import recent.apps.AppListAdapter;

/**
 * kind 값에 따라 SearchActivity에서 실행할 작업을 나눕니다.
 */
public final class SearchTask implements Runnable {

    public final int kind;
    public final SearchActivity activity;

    public SearchTask(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SearchActivity searchActivity = activity;
                Pattern pattern = SearchActivity.urlPattern;
                searchActivity.refresh();
                break;
            case 1:
                // 최근 앱 목록을 표시합니다
                SearchActivity owner = activity;
                // The panel is made visible before the data is swapped, so it shows the list right
                // after the notify call.
                owner.resultPanel.container.setVisibility(View.VISIBLE);
                AppListAdapter adapter = owner.appAdapter;
                // The adapter now uses the activity's list object itself. Later changes to
                // recentApps show up after the next notify call.
                adapter.items = owner.recentApps;
                adapter.notifyDataSetChanged();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
