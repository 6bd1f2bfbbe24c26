/*
 * Opens AppRecommendActivity with a PromoItem that has a package name and an empty URL. The test
 * taps the get button, then checks the store URL in the started intent and the click recorded in
 * preferences.
 */
package com.da.config.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welrovan.plauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.config.PromoItem;

/** A recommended app's page in the store, or on the web without a store app. */
@RunWith(RobolectricTestRunner.class)
public class AppRecommendActivityTest {

    @Test
    public void getItOpensTheAppsStorePageAndRemembersTheClick() {
        PromoItem promo = new PromoItem();
        promo.packageName = "org.example.notes";
        // The URL is left empty, and the page opened below is the store details page built from
        // the package name alone.
        promo.url = "";
        Intent intent = new Intent().putExtra("extra_data", promo);
        AppRecommendActivity activity = Robolectric.buildActivity(AppRecommendActivity.class, intent).setup().get();

        activity.findViewById(R.id.recommend_get).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=org.example.notes", page.getDataString());
        // The click is kept as a string set in the mix_ad_pref preferences, so several clicked
        // packages can be remembered.
        assertTrue(activity.getSharedPreferences("mix_ad_pref", 0)
                .getStringSet("pref_last_click_pkg", null).contains("org.example.notes"));
    }
}
