/*
 * Checks the link between the open feedback chat and GetFeedBackService, using a local StoreServer
 * started before each test and stopped after it. Setting up MainActivity binds the service. The
 * test then creates and binds the service with the chat's intent and polls until a reply shows in
 * the chat. Finally it pauses and stops the activity to see it unbind and drop its receiver.
 */
package com.example.feedback_client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import server.StoreServer;
import com.welrovan.theme.store.StoreTestSupport;

/** The open chat binds the reply service, whose new reply shows in it at once. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReplyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown, so no test sees another test's server.
        server = StoreTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    @Test
    public void aNewReplyAppearsInTheOpenChat() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity chat = controller.get();
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(chat.serviceConnection));
        // The bind request shows up as the next started-service intent, and its component names
        // the service class.
        Intent bound = shadowOf(app).getNextStartedService();
        assertEquals(GetFeedBackService.class.getName(), bound.getComponent().getClassName());

        // what binding the chat's intent does: the service asks the feedback host for replies
        Robolectric.buildService(GetFeedBackService.class, bound).create().bind();
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
        // time so that posted updates reach the chat.
        for (int i = 0; i < 500 && chat.messages.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, chat.messages.size());
        assertEquals("Thanks, we are looking at it", chat.messages.get(0).text);
        assertEquals(1, chat.adapter.getCount());
        // the newest reply's time is kept, so the next fetch asks only for later ones
        assertEquals(1764000000000L, chat.getSharedPreferences(MainActivity.DATA_DIR, 0).getLong("time", 0));

        // Pausing and stopping are enough; the activity is never destroyed. By then the service
        // must be unbound and no receiver may remain for ACTION_FEEDBACK.
        controller.pause().stop();
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(chat.serviceConnection));
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(GetFeedBackService.ACTION_FEEDBACK)).isEmpty());
    }
}
