/*
 * Checks that reply text in the feedback chat keeps enough contrast with its bubble, for both a
 * read and an unread reply. In each case a reply is placed first in the activity's list and its
 * row is built from the adapter. The text colour is then compared with one pixel of the bubble's
 * bitmap background.
 */
package com.example.feedback_client;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.ChatMessage;

/** The developer's replies, read or new, stay readable on their bubbles. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackReadableTest {

    /**
     * Relative luminance of an sRGB colour: each channel is linearised and the three are weighted,
     * with green counting most. White gives 1.0 and black gives 0.0.
     */
    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    @Test
    public void repliesAreReadableOnTheirBubbles() {
        MainActivity chat = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = chat.findViewById(R.id.feedback_list);
        for (boolean read : new boolean[] {true, false}) {
            chat.messages.add(0, new ChatMessage(1, "Thanks", "2026-12-15 18:00", read));
            View row = chat.adapter.getView(0, null, list);
            TextView text = row.findViewById(R.id.tv_item_message);
            // Samples the bubble's background bitmap at (24, 24) and takes that pixel as the
            // bubble colour.
            int bubble = ((BitmapDrawable) row.findViewById(R.id.feedback_message_bg).getBackground())
                    .getBitmap().getPixel(24, 24);
            double a = luminance(text.getCurrentTextColor()) + 0.05;
            double b = luminance(bubble) + 0.05;
            // The contrast ratio is (lighter + 0.05) divided by (darker + 0.05), and it must reach
            // at least 4.5. Black on white gives 1.05 / 0.05 = 21.
            assertTrue("read=" + read, Math.max(a, b) / Math.min(a, b) >= 4.5);
        }
    }
}
