/*
 * Writes the activity's accumulated chat content to CHATDATA.txt in the data directory, then drops
 * the activity's reference to that content.
 */
package app.feedback;

import com.example.feedback_client.MainActivity;

import helper.AnalyticsHelper;

public final class ChatSaveAndClearTask
        implements Runnable {
    public final MainActivity activity;

    public ChatSaveAndClearTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void run() {
        String dirName = MainActivity.DATA_DIR;
        // Requires chatContent to be non-null: toString is called on it before the null check
        // further down.
        String localStringBuilder = this.activity.chatContent.toString();
        AnalyticsHelper.writeFile(localStringBuilder,
                AnalyticsHelper.getDirPath(this.activity, MainActivity.DATA_DIR), "CHATDATA.txt");
        // Clearing the field after the write means the next run needs chatContent to be set again
        // first.
        if (this.activity.chatContent != null) {
            this.activity.chatContent = null;
        }
    }

}
