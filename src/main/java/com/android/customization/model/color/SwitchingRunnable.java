/*
 * Runs one of several deferred actions chosen by kind, holding a target and two arguments. Kinds 0
 * and 1 start a background color load for a color fragment and differ only in the object they pass
 * to the load task. Kinds 2 to 5 forward their three objects to static helpers. Every other kind
 * queries the icon stroke provider for a preview Bundle and posts handling of the result to the
 * main looper.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ironsource.ct;
import com.ironsource.hm;
import com.ironsource.ib_2;
import com.ironsource.mediationsdk.AbstractAdapter;
import com.ironsource.ps;
import com.ironsource.ts;
import com.ironsource.vs;
import com.ironsource.wm$b;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;

import java.util.ArrayList;
import java.util.List;

import uri.IconStrokeUriProvider;
import wallpaper.WallpaperPageAdapter;
import recent.apps.PurchaseState;

public final class SwitchingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ColorCustomizationFragment colorCustomizationFragment =
                    (ColorCustomizationFragment) this.target;
                ArrayList arrayList = colorCustomizationFragment.colorOptions;
                WallpaperPageAdapter wallpaperPageAdapter = (WallpaperPageAdapter) this.first;
                WallpaperPageAdapter wallpaperPageAdapter2 = (WallpaperPageAdapter) this.second;
                // The loader records the fragment and both adapters and is handed to the load task
                // below.
                final ColorImageLoader colorImageLoader = new ColorImageLoader();
                colorImageLoader.descriptorSource = colorCustomizationFragment;
                colorImageLoader.arrayPool = wallpaperPageAdapter;
                colorImageLoader.parsers = wallpaperPageAdapter2;
                arrayList.size();
                // Loads start at most once every 500 ms.
                if (SystemClock.elapsedRealtime() - colorCustomizationFragment.lastLoadTime >= 500) {
                    // The timestamp is taken when a load starts. A call 300 ms later is dropped
                    // without queuing, while one 600 ms later starts a new load.
                    colorCustomizationFragment.lastLoadTime = SystemClock.elapsedRealtime();
                    colorCustomizationFragment.manager.getClass();
                    ColorLoadTask colorLoadTask =
                        new ColorLoadTask(colorCustomizationFragment.manager, 0, arrayList,
                            colorImageLoader);
                    // The task runs on the manager's shared executor, not on the thread that ran
                    // this.
                    ColorCustomizationManager.executor.submit(colorLoadTask);
                    return;
                }
                return;
            case 1:
                ColorSectionArgs colorSectionArgs = (ColorSectionArgs) this.target;
                ColorCustomizationFragment colorCustomizationFragment2 =
                    colorSectionArgs.controller;
                ArrayList arrayList2 = colorCustomizationFragment2.colorOptions;
                WallpaperPageAdapter wallpaperPageAdapter3 = (WallpaperPageAdapter) this.first;
                WallpaperPageAdapter wallpaperPageAdapter4 = (WallpaperPageAdapter) this.second;
                // Kind 1 wraps the section arguments and both adapters in a PurchaseState.
                // DispatchRunnable kind 0 expects exactly this shape, with ColorSectionArgs as the
                // section.
                PurchaseState purchaseState =
                    new PurchaseState(colorSectionArgs, wallpaperPageAdapter3,
                        wallpaperPageAdapter4);
                arrayList2.size();
                // Uses the same 500 ms gate as kind 0, through the same fragment's lastLoadTime.
                if (SystemClock.elapsedRealtime() - colorCustomizationFragment2.lastLoadTime >= 500) {
                    colorCustomizationFragment2.lastLoadTime = SystemClock.elapsedRealtime();
                    colorCustomizationFragment2.manager.getClass();
                    ColorLoadTask colorLoadTask2 =
                        new ColorLoadTask(colorCustomizationFragment2.manager, 0, arrayList2,
                            purchaseState);
                    ColorCustomizationManager.executor.submit(colorLoadTask2);
                    return;
                }
                return;
            case 2:
                // Kinds 2 to 5 only cast their stored objects and pass them on, so a mismatched
                // type throws ClassCastException.
                vs vsValue = (vs) this.first;
                ts tsValue = (ts) this.second;
                ct.e((Context) this.target, vsValue, tsValue);
                return;
            case 3:
                hm.r((hm) this.target, (LevelPlayAdError) this.first,
                    (LevelPlayAdInfo) this.second);
                return;
            case 4:
                com.ironsource.mediationsdk.c_2.f((AbstractAdapter) this.target, (String) this.first,
                    (List) this.second);
                return;
            case 5:
                wm$b.b((LevelPlayInitListener) this.target, (ib_2) this.first,
                    (ps) this.second);
                return;
            default:
                IconStrokeUriProvider iconStrokeUriProvider = (IconStrokeUriProvider) this.target;
                // first must hold the request Bundle. ContentResolver.call may return null, and
                // that null is passed on as is.
                Bundle bundle = iconStrokeUriProvider.context.getContentResolver().call(
                    iconStrokeUriProvider.getUri("preview"), "get_preview", (String) null,
                    (Bundle) this.first);
                // Posting to a Handler on the main looper means the receiver runs on the main
                // thread, whichever thread ran this.
                new Handler(Looper.getMainLooper()).post(
                    new androidx.browser.trusted.e(16, (androidx.activity.result.b) this.second,
                        bundle));
                return;
        }
    }

    public SwitchingRunnable(Object obj, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.target = obj;
        this.first = firstArg;
        this.second = secondArg;
    }
}
