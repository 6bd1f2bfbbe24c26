/*
 * Checks that the store screen's filter button starts the new-themes screen. The test only reads
 * the intent Robolectric recorded, so it does not wait for the themes to load.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welrovan.plauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StoreServer;

/** The theme store's filter button opens the new themes with their tag filters. */
@RunWith(RobolectricTestRunner.class)
public class NewThemesOpenerTest {

    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = StoreTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        StoreTestSupport.stopServer(server);
    }

    @Test
    public void filterButtonOfTheThemeStoreOpensTheNewThemes() {
        KKStoreTabHostActivity host = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        host.findViewById(R.id.theme_filter).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        // Only the class name is checked; the recorded intent is not launched here.
        assertEquals(NewThemeTabActivity.class.getName(), started.getComponent().getClassName());
    }
}
