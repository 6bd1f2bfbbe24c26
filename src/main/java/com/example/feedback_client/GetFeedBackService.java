package com.example.feedback_client;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import app.chat.ChatMessage;
import app.feedback.ChatSaveRunnable;
import app.hotword.HotWordStorage;
import app.theme3.ServiceTask;

import java.util.ArrayList;

import util.ResultUtils;

/**
 * Takes the developer's new replies (extra "data", a JSON array of {content, time}): announces
 * them with ACTION_FEEDBACK for an open chat screen and merges them into the stored chat on a
 * worker thread (ChatSaveRunnable), which stops the service. Bound by the open chat, it asks the
 * feedback host for the replies newer than the chat's "time" and takes them the same way.
 */
public class GetFeedBackService extends Service {

    public static final String TAG = "GetFeedBackService";
    public static final String ACTION_FEEDBACK = "com.example.feedback_client.ACTION_FEEDBACK";
    /** The feedback host's replies since a time (placeholder host; app.server points it elsewhere). */
    public static final String REPLY_URL = "https://feedback-host.example/feedback/get_reply.php";

    public String chatHistory;
    public final ArrayList<ChatMessage> messageList = new ArrayList<>();
    public String newMessages;
    public String chatContent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        newMessages = intent == null ? null : intent.getStringExtra("data");
        if (TextUtils.isEmpty(newMessages)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        receive();
        return START_NOT_STICKY;
    }

    private void receive() {
        sendBroadcast(new Intent(ACTION_FEEDBACK).setPackage(getPackageName()).putExtra("data", newMessages));
        new Thread(new ChatSaveRunnable(new ServiceTask(this))).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Bundle params = new Bundle();
        params.putLong("time", getSharedPreferences(MainActivity.DATA_DIR, MODE_PRIVATE).getLong("time", 0));
        HotWordStorage.request(REPLY_URL, params, text -> {
            if (!ResultUtils.parseNewMessages(text).isEmpty()) {
                newMessages = text;
                receive();
            }
        });
        return null;
    }
}
