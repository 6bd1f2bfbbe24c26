/*
 * Covers the feedback chat's round trip through its stored chat file. A sent message is written to
 * CHATDATA.txt. A reply given to GetFeedBackService as a JSON extra is broadcast and added to the
 * file, and a new MainActivity then loads both messages. Because the file and the list fill in
 * later, each check of them goes through the waitFor poll.
 */
package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;

import app.chat.ChatMessage;
import helper.AnalyticsHelper;
import util.ResultUtils;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The stored chat lives in the directory AnalyticsHelper gives for MainActivity.DATA_DIR.
     */
    private static File chatFile(Context context) {
        return new File(AnalyticsHelper.getDirPath(context, MainActivity.DATA_DIR), "CHATDATA.txt");
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper between
     * tries so posted work runs. If the condition still fails, the assertion fails.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aSentMessageIsSavedAndLoadedAgainWithTheDevelopersReply() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText input = (EditText) first.findViewById(R.id.feedback_input);
        input.setText("The clock widget is late");
        // The counter shows the text length against a limit of 1000: "The clock widget is late" is
        // 24 characters.
        assertEquals("24 / 1000", ((TextView) first.findViewById(R.id.feedback_counter)).getText().toString());
        first.findViewById(R.id.feedback_send).performClick();
        // Sending counts as done only once the chat file has content.
        waitFor(() -> chatFile(context).length() > 0);

        // a reply comes in: the service announces it and puts it first in the stored chat
        Intent reply = new Intent(context, GetFeedBackService.class)
                .putExtra("data", "[{\"content\":\"Fixed in the next version\",\"time\":0}]");
        ServiceController<GetFeedBackService> service = Robolectric.buildService(GetFeedBackService.class, reply);
        // The first broadcast recorded in this test is ACTION_FEEDBACK, sent for this reply.
        service.create().startCommand(0, 1);
        assertEquals(GetFeedBackService.ACTION_FEEDBACK,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // Two messages in the file: the sent one plus the reply.
        waitFor(() -> ResultUtils.parseMessages(AnalyticsHelper.readText(chatFile(context).getPath())).size() == 2);

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> second.messages.size() == 2);
        ArrayList<ChatMessage> messages = second.messages;
        // The reply comes first, with type 1 and unread; the user's own message follows with type
        // 0.
        assertEquals(1, messages.get(0).type);
        assertEquals("Fixed in the next version", messages.get(0).text);
        assertFalse(messages.get(0).read);
        assertEquals(0, messages.get(1).type);
        assertEquals("The clock widget is late", messages.get(1).text);
        assertEquals(2, second.adapter.getCount());
    }

    @Test
    public void theFaqButtonOpensTheFaqPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.feedback_faq).performClick();
        assertEquals(FeedbackFAQActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
