/*
 * Runs one of three jobs chosen by mode, using four untyped slots whose meaning depends on that
 * mode. Mode 0 forwards the slots to LevelPlayNativeAd.b. Mode 1 crops a bitmap to a rect and
 * passes it, with its request, to EffectBase.onBitmapCropped. Any other mode loads every color
 * option of every tag in the chosen pack, expands each icon color with generated child options,
 * and posts the resulting list through the loader's handler. A null load or a thrown exception
 * calls onLoadFailed on the listener instead.
 */
package app.iconpack;

import app.animation.MultiRoleHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import recent.apps.PurchaseState;

import com.android.customization.model.color.ColorCustomOption;
import com.android.wallpaper.util.IconAdapterBeanV2;
import com.android.wallpaper.util.IconAdapterTagLite;
import com.android.wallpaper.util.IconColorOptionBean;
import com.android.wallpaper.util.IconColorOptionBeanLite;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import iconpack.IconPackDataLoader;
import iconpack.IconPackHeaderOption;
import iconpack.IconPackOption;

import imaging.BitmapReceiver;
import imaging.CropRequest;
import imaging.EffectBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import theme.ThemeListAdapter;

/**
 * Runs one of several jobs chosen by mode: binding a native ad, delivering a cropped
 * bitmap, or building the icon pack color options.
 */
public final class IconPackLoadTask implements Runnable {
    /**
     * Chooses the job in run. Only 0 and 1 select their own jobs; every other value runs the icon
     * pack build.
     */
    public final int mode;
    /**
     * run casts these slots according to mode, so the constructor arguments must have the types
     * that mode expects or run throws ClassCastException.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object extraTwo;

    public IconPackLoadTask(Object target, Object payload,
                            Object extra, Object extraTwo, int mode) {
        // Which job to run
        this.mode = mode;

        // Copy-In Arguments
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.extraTwo = extraTwo;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final AdapterNativeAdData nativeAdData = (AdapterNativeAdData) this.payload;
                LevelPlayNativeAd.b((LevelPlayNativeAd) this.target, nativeAdData, (AdapterNativeAdViewBinder) this.extra, (AdInfo) this.extraTwo);

                break;

            case 1:
                // The receiver is reached through the handler's target, which must be a
                // PurchaseState. A null receiver makes requireNonNull throw before the crop is
                // delivered.
                final BitmapReceiver receiver = (BitmapReceiver) ((PurchaseState) ((MultiRoleHandler) this.target).target).bitmapReceiver;

                final Rect rect = (Rect) this.extraTwo;
                final int x = rect.left;
                final int y = rect.top;
                final int width = rect.width();
                final int height = rect.height();

                // The rect gives origin and size: a rect of (10, 20, 110, 70) crops a 100x50
                // region starting at x=10, y=20. The region must lie inside the source bitmap or
                // createBitmap throws IllegalArgumentException.
                final Bitmap cropped = Bitmap.createBitmap(((Bitmap) this.extra), x, y, width, height);
                final CropRequest request = (CropRequest) this.payload;
                Objects.requireNonNull(receiver);
                EffectBase.onBitmapCropped(request, cropped);

                break;

            default: {
                final IconAdapterBeanV2 selectedPack = (IconAdapterBeanV2) this.payload;
                final Context appContext = ((Context) this.extra);
                final MultiRoleHandler mListener = (MultiRoleHandler) this.extraTwo;
                final IconPackDataLoader mgr = (IconPackDataLoader) this.target;

                try {
                    List options = new ArrayList<>();

                    for (final IconAdapterTagLite theme : selectedPack.getTags()) {
                        for (final IconColorOptionBeanLite k : theme.getColorOptions()) {
                            // Each option is loaded with the pack's version. A null result ends
                            // the whole build, so the listener gets a single failure and no
                            // partial list.
                            final IconColorOptionBean decoratedTheme = mgr.loadColorOption(appContext, k, selectedPack.getVersion());

                            if (decoratedTheme == null) {
                                k.getId();
                                mgr.onLoadFailed(mListener);
                                return;
                            }

                            // Each icon color has its foreground and background colors normalized,
                            // and then generated variants are built from the theme's pre method.
                            for (final ColorCustomOption pinColor : decoratedTheme.getIcon_colors()) {
                                IconPackDataLoader.applyColorOption(decoratedTheme, pinColor);

                                IconPackDataLoader.normalizeColors(pinColor.getForegroundColors());
                                IconPackDataLoader.normalizeColors(pinColor.getBackgroundColors());

                                final List<ColorCustomOption> sources = ThemeListAdapter.optionBuilder.buildColorOptions(pinColor, decoratedTheme.getPre_method());
                                // remove uses equals to drop the color itself from its own
                                // variants, so it is not added as its own child.
                                sources.remove(pinColor);

                                List<ColorCustomOption> childs = pinColor.getColorOptionsChilds();
                                // Existing children are kept and the generated ones are appended
                                // after them. A missing list is replaced by a new one.
                                if (childs == null) {
                                    childs = new ArrayList<>();
                                }

                                childs.addAll(sources);
                                pinColor.setColorOptionsChilds(childs);
                            }

                            options.add(new IconPackOption(decoratedTheme, theme.getName()));
                        }
                    }

                    // The header is put first only when at least one option exists, so a pack with
                    // no options posts an empty list with no header.
                    if (!options.isEmpty()) {
                        options.add(0, new IconPackHeaderOption());
                    }

                    options.size();
                    // The finished list and the listener are handed over together through the
                    // loader's handler.
                    mgr.handler.post(new androidx.browser.trusted.e(17, mListener, options));
                } catch (final Exception e) {
                    Log.e("IconPackManager", "Error building icon pack options", e);
                    mgr.onLoadFailed(mListener);
                }
                break;
            }
        }
    }
}
