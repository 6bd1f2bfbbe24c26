package tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.GuideConfigServer;
import server.StoreServer;
import server.WeatherServer;

/**
 * The README's start command, not part of the test run (surefire leaves it out unless -Dtest=Start names it):
 * starts the activity named by -Dactivity (default: the manifest's launcher activity) under Robolectric,
 * follows an activity of this app that it opens at once (e.g. the first-run guide), prints the view tree of
 * the one shown and writes a screenshot of it to -Dshot (default target/screenshot.png).
 * First it starts the stand-in servers of stubs/server on their data there (guide_wallpapers, store, weather)
 * and points app.server at the one the screen asks (-Dserver=guide|store|weather, else by the activity's name:
 * weather screens the weather server, the store and search the store server, the rest the guide's config server),
 * unless -Dapp.server is given; it lets the screen load for -Dwait seconds (default 3) before the screenshot.
 * The device knows its place (location permission granted, last known GPS fix -Dlocation=LAT,LON, default
 * Madrid's, one of the weather server's places).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        GuideConfigServer guide = new GuideConfigServer(new File("stubs/server/guide_wallpapers"));
        StoreServer store = new StoreServer(new File("stubs/server/store"));
        WeatherServer weather = new WeatherServer(new File("stubs/server/weather"));
        String server = System.getProperty("server", "");
        if (server.isEmpty()) {
            String lower = name.toLowerCase();
            server = lower.contains("weather") ? "weather"
                    : lower.contains("store") || lower.contains("search") ? "store" : "guide";
        }
        if (System.getProperty("app.server", "").isEmpty()) {
            System.setProperty("app.server", server.equals("weather") ? weather.host()
                    : server.equals("store") ? store.host() : guide.host());
        }
        String[] place = System.getProperty("location", "40.4165,-3.7026").split(",");
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(place[0]));
        fix.setLongitude(Double.parseDouble(place[1]));
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(
                android.location.LocationManager.class);
        org.robolectric.Shadows.shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        org.robolectric.Shadows.shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        System.out.println("stand-in servers: guide " + guide.host() + ", store " + store.host() + ", weather "
                + weather.host() + "; app.server=" + System.getProperty("app.server"));
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            name = ri.activityInfo.name;
        } else {
            intent = new Intent(Intent.ACTION_MAIN);
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Activity shown = activity;
        Intent next = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
        System.out.println("started " + name + (next != null ? " (it opened " + next.getComponent() + ")" : ""));
        if (next != null && next.getComponent() != null
                && activity.getPackageName().equals(next.getComponent().getPackageName())) {
            // what the started screen opened at once (e.g. the first-run guide) is what a person sees
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            shown = Robolectric.buildActivity(nextCls, next).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("showing " + nextCls.getName());
        }
        // the screen's requests to the stand-in servers answer on other threads
        long end = System.currentTimeMillis() + (long) (Double.parseDouble(System.getProperty("wait", "3")) * 1000);
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        View root = shown.getWindow().getDecorView();
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String shot = System.getProperty("shot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + shot + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void print(View v, String indent) {
        String id = v.getId() != View.NO_ID ? " id/" + safeName(v) : "";
        System.out.println(indent + v.getClass().getName() + id + " " + v.getWidth() + "x" + v.getHeight()
                + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toString(v.getId());
        }
    }
}
