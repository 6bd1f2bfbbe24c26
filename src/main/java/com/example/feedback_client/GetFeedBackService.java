package com.example.feedback_client;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.chat.ChatMessage;
import app.feedback.ChatSaveRunnable;
import app.theme3.ServiceTask;

import java.util.ArrayList;

/**
 * Takes the developer's new replies (extra "data", a JSON array of {content, time}): announces
 * them with ACTION_FEEDBACK for an open chat screen and merges them into the stored chat on a
 * worker thread (ChatSaveRunnable), which stops the service.
 */
public class GetFeedBackService extends Service {

    public static final String TAG = "GetFeedBackService";
    public static final String ACTION_FEEDBACK = "com.example.feedback_client.ACTION_FEEDBACK";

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
        sendBroadcast(new Intent(ACTION_FEEDBACK).setPackage(getPackageName()).putExtra("data", newMessages));
        new Thread(new ChatSaveRunnable(new ServiceTask(this))).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
