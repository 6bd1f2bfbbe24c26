package com.example.feedback_client;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.animation.ViewClickListener;
import app.chat.ChatMessage;
import app.dialog.InputCounterWatcher;
import app.feedback.ChatLoadThread;
import app.feedback.ChatSaveAndClearTask;
import app.feedback.EmptyServiceConnection;
import app.feedback.FeedbackMessageAdapter;

import com.welrovan.plauncher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import gardelia.callbacks.ThemeActionReceiver;
import util.ResultUtils;

/**
 * The feedback chat with the developer. The stored chat (CHATDATA.txt in DATA_DIR, newest
 * message first) is read by ChatLoadThread, which signals handler with what 300; a sent message
 * is put first and the chat written back by ChatSaveAndClearTask. Messages may be up to 1000
 * characters. While the chat is shown it binds GetFeedBackService, which fetches new replies, and
 * its ThemeActionReceiver puts them first in the open chat.
 */
public class MainActivity extends AppCompatActivity {

    public static final String DATA_DIR = "feedback";
    static final int MAX_LENGTH = 1000;

    public String chatHistory;
    public String chatContent;
    public TextView counterText;
    public final ArrayList<ChatMessage> messages = new ArrayList<>();
    public final FeedbackMessageAdapter adapter = new FeedbackMessageAdapter();
    private EditText input;
    /** Keeps "time", the newest reply's time in ms. */
    public SharedPreferences.Editor editor;
    /** ThemeActionReceiver's default kind: ACTION_FEEDBACK into this chat. */
    public final ThemeActionReceiver replyReceiver = new ThemeActionReceiver(this, 5);
    public final EmptyServiceConnection serviceConnection = new EmptyServiceConnection();

    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 300) {
            messages.clear();
            messages.addAll(ResultUtils.parseMessages(chatHistory));
            adapter.notifyDataSetChanged();
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_main_activity);
        editor = getSharedPreferences(DATA_DIR, MODE_PRIVATE).edit();
        adapter.activity = this;
        adapter.inflater = LayoutInflater.from(this);
        adapter.messages = messages;
        ((ListView) findViewById(R.id.feedback_list)).setAdapter(adapter);
        input = (EditText) findViewById(R.id.feedback_input);
        counterText = (TextView) findViewById(R.id.feedback_counter);
        input.addTextChangedListener(new InputCounterWatcher(this, 1));
        findViewById(R.id.feedback_send).setOnClickListener(v -> send());
        findViewById(R.id.feedback_faq).setOnClickListener(new ViewClickListener(this, 12));
        new ChatLoadThread(this).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ContextCompat.registerReceiver(this, replyReceiver, new IntentFilter(GetFeedBackService.ACTION_FEEDBACK),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        bindService(new Intent(this, GetFeedBackService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        unbindService(serviceConnection);
        unregisterReceiver(replyReceiver);
        super.onStop();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text) || text.length() > MAX_LENGTH) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        messages.add(0, new ChatMessage(0, text, time, true));
        adapter.notifyDataSetChanged();
        input.setText("");
        chatContent = ResultUtils.joinMessages(messages);
        new Thread(new ChatSaveAndClearTask(this)).start();
    }
}
