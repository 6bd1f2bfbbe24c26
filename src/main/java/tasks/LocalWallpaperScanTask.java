package tasks;

import com.example.search.SearchActivity;

import app.animation.ActionHandler;
import app.hotword.HotWordStorage;
import common.CommonUtils;

/**
 * Runnable(target, kind). Kind 1: the hot words after the request (target: ActionHandler kind 0,
 * whose second is the SearchActivity) are read back from HotWord.txt and shown.
 */
public final class LocalWallpaperScanTask implements Runnable {
    public final Object target;
    public final int kind;

    public LocalWallpaperScanTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                SearchActivity activity = (SearchActivity) ((ActionHandler) target).second;
                activity.hotWordList = CommonUtils.parseHotWords(
                        HotWordStorage.readFile(HotWordStorage.getFile(activity, "HotWord.txt")));
                activity.showHotWords();
                break;
        }
    }
}
