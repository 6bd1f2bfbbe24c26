package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

/**
 * Stand-in for ironSource's integration test-suite screen (an ad SDK screen that needs the SDK's servers):
 * the step that app.ads.TaskRunnable kind 1 hands it does nothing, so no test suite is shown.
 */
public class TestSuiteActivity extends Activity {
    public static void d(TestSuiteActivity activity) {
    }
}
