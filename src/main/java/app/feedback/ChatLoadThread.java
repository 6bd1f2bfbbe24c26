/*
 * Background thread that reads the saved chat text into the activity's chatHistory and then sends
 * the activity's handler a message with code 300, so the handler can react on its own thread.
 */
package app.feedback;

import android.os.Message;

import com.example.feedback_client.MainActivity;

import helper.AnalyticsHelper;

public final class ChatLoadThread
        extends Thread {
    public final MainActivity activity;

    public ChatLoadThread(MainActivity activity) {
        this.activity = activity;
    }

    public synchronized void run() {
        AnalyticsHelper.createFileIfAbsent(AnalyticsHelper.getDirPath(activity, MainActivity.DATA_DIR), "CHATDATA.txt");
        activity.chatHistory = AnalyticsHelper.readFile(AnalyticsHelper.getDirPath(activity, MainActivity.DATA_DIR), "CHATDATA.txt");

        Message localMessage;
        localMessage = new Message();
        // The message is sent only after chatHistory is assigned, so code handling 300 sees the
        // text just loaded.
        localMessage.what = 300;
        activity.handler.sendMessage(localMessage);

    }
}
