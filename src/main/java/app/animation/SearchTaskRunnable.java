package app.animation;

import android.text.TextUtils;

import com.example.search.SearchActivity;

import java.io.File;

import app.hotword.HotWordStorage;
import util.ResultUtils;

/**
 * The search screen's kind of TaskRunnable: type 0, the top-sites row after a request (target: a
 * MultiRoleHandler of role 0), i.e. MultiRoleRunnable. TaskRunnable serves other programs'
 * screens too and stays out of the build until they exist.
 */
public final class SearchTaskRunnable implements Runnable{
    public final int type;
    public final Object target;
    public SearchTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(type) {
            case 0:
                {
                    SearchActivity searchActivity = (SearchActivity)((MultiRoleHandler) this.target).target;
                    String fileContent = null;
                    File file = HotWordStorage.getFile(searchActivity, "TopSites.txt");
                    // A missing file leaves fileContent null, which isEmpty treats like an empty
                    // file, so the top-sites row is hidden.
                    if (file != null) {
                        fileContent = HotWordStorage.readFile(file);
                    }

                    String content = fileContent;
                    if (!TextUtils.isEmpty(content)) {
                        SearchActivity activity = (SearchActivity)((MultiRoleHandler) this.target).target;
                        // 0 is View.VISIBLE and 8 is View.GONE.
                        activity.topSitesLayout.container.setVisibility(0);
                        activity.topSites = ResultUtils.parse(content);
                        // The adapter is given the same list reference as activity.topSites before
                        // all rows are redrawn.
                        activity.topSitesAdapter.items = activity.topSites;
                        activity.topSitesAdapter.notifyDataSetChanged();
                    } else {
                        ((SearchActivity)((MultiRoleHandler) this.target).target).topSitesLayout.container.setVisibility(8);
                    }

                    return;
                }
        }
    }
}
