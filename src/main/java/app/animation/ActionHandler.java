/*
 * Packs many unrelated callbacks into one object whose behavior depends on kind and on what the
 * caller stores in the untyped first and second fields. Each method casts those fields to the
 * types it needs, so a handler must be built with the pair that matches the callback it will
 * serve. The pairs are a billing builder with a purchase task, an image task with its load
 * request, an item list or string array for lookups, cached points for screen size, or two value
 * sources for tonal levels. getInstance hands out one shared handler of kind 13.
 */
package app.animation;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import app.billing.BillingManager;
import app.billing.PurchaseTask;
import app.collections.Lists;
import tasks.LocalWallpaperScanTask;
import app.prefs.PrefsHolder;
import app.effect.EffectBase;
import app.fetch.ImageState;
import app.fetch.LoadCallback;
import app.util.FileUtils;
import app.gif.ThemeListAdapter;
import colorutil.ColorMath;
import colorutil.HctColor;
import app.items.ItemEntry;
import app.items.ItemList;
import app.output.ImageOutput;
import app.palette.ValueListener;
import app.palette.ValueProvider;
import app.request.ImageLoadRequest;
import app.request.ImageOptions;
import app.request.ImageOptionsProvider;
import app.hotword.HotWordStorage;
import app.support.BackListener;
import app.task.ImageTask;
import util.Preconditions;

import com.da.config.activity.AppRecommendActivity;
import com.example.search.SearchActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** kind 값에 따라 여러 콜백 역할을 나누어 처리합니다. */
public final class ActionHandler implements BackListener, EffectBase, LoadCallback, ProductDetailsResponseListener, source.Source {

    /**
     * Shared handler created lazily by getInstance; null until the first call.
     */
    public static ActionHandler instance;

    /**
     * Selects the branch in back and toString; the other methods ignore it and go only by the
     * field types.
     */
    public final int kind;
    /**
     * Untyped payload whose meaning depends on which method the handler serves, so every reader
     * casts it.
     */
    public Object first;
    public Object second;

    /**
     * Delegates with kind 2; both payload fields are left null.
     */
    public ActionHandler() {
        this(2);
        this.first = null;
        this.second = null;
    }

    public ActionHandler(int kind) {
        this.kind = kind;
    }

    /**
     * The flag is ignored; this always builds a kind 2 handler with null payloads.
     */
    public ActionHandler(boolean flag) {
        this.kind = 2;
    }

    /**
     * Note the order: id is stored in first and parent in second, the reverse of the parameter
     * order.
     */
    public ActionHandler(int kind, Object parent, Object id) {
        this.kind = kind;
        this.first = id;
        this.second = parent;
    }

    public ActionHandler(final Object first, int kind, Object parent, boolean flag) {
        this.kind = kind;
        this.second = parent;
        this.first = first;
    }

    /**
     * Creates the kind 13 handler on the first call and returns that same object afterwards.
     */
    public static ActionHandler getInstance() {
        if (instance == null) {
            instance = new ActionHandler(13);
        }

        return instance;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        int responseCode = billingResult.getResponseCode();
        productDetailsList.size();
        boolean empty = productDetailsList.isEmpty();
        PurchaseTask purchaseTask = (PurchaseTask) this.second;
        if (!empty) {
            ProductDetails productDetails = productDetailsList.get(0);
            ArrayList paramsList = new ArrayList<>();
            PrefsHolder paramsBuilder = new PrefsHolder();
            paramsBuilder.setDetails(productDetails);
            if (TextUtils.equals("subs", productDetails.getProductType())) {
                List offers = productDetails.getSubscriptionOfferDetails();
                if (Preconditions.isNotEmpty(offers)) {
                    String offerToken = ((ProductDetails.SubscriptionOfferDetails) offers.get(0)).getOfferToken();
                    if (TextUtils.isEmpty(offerToken)) {
                        throw new IllegalArgumentException("offerToken can not be empty");
                    }
                    paramsBuilder.data = offerToken;
                }
            }
            // The builder gets a fresh one-element list holding the product params, so later
            // changes to paramsList do not reach it.
            paramsList.add(paramsBuilder.build());
            BillingFlowParams.Builder purchaseState = (BillingFlowParams.Builder) this.first;
            purchaseState.setProductDetailsParamsList(new ArrayList<>(paramsList));
            BillingManager manager = purchaseTask.owner;
            if (manager.billingClient.launchBillingFlow(manager.activity, purchaseState.build()).getResponseCode() != 0) {
                Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT")
                        .setPackage("com.welrovan.plauncher");
                purchaseTask.owner.activity.sendBroadcast(intent);
            }
        } else {
            Intent intent = new Intent("com.welrovan.plauncher.SEND_PURCHASE_FAIL_INTENT")
                    .setPackage("com.welrovan.plauncher");
            purchaseTask.owner.activity.sendBroadcast(intent);
        }
    }

    @Override
    public boolean applyDrawable(Object resource, ThemeListAdapter adapter) {
        Resources res = adapter.host.getResources();
        Bitmap bitmap = (Bitmap) resource;
        return ((EffectBase) this.first).applyDrawable(new BitmapDrawable(res, bitmap), adapter);
    }

    @Override
    public void back(String hotwords) {
        switch (kind) {
            case 0:
                // A null or empty result is not saved, and the stored time is left unchanged, but
                // the UI-thread task below still runs.
                if (!TextUtils.isEmpty(hotwords)) {
                    SearchActivity activity = (SearchActivity) this.second;
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .format(new Date(System.currentTimeMillis()));
                    // commit writes synchronously, so the timestamp is on disk before the words
                    // are saved to HotWord.txt.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                     .putString("hotwords_time", time).commit();
                    HotWordStorage.save((Context) this.first, hotwords, "HotWord.txt");
                }

                final SearchActivity activity0 = (SearchActivity) this.second;
                activity0.runOnUiThread(new LocalWallpaperScanTask(this, 1));
                break;
            default:
                final AppRecommendActivity recommendActivity = (AppRecommendActivity) this.second;
                String packageName = recommendActivity.appInfo.packageName;
                // Resolves a file for the recommended app's package name, then posts work on that
                // activity's UI thread.
                File file = FileUtils.getFile((Context) this.first, packageName);
                recommendActivity.runOnUiThread(new com.android.billingclient.api.v_2(this, 2, file, false));
                break;
        }
    }

    @Override
    public void onLoadFailed(Exception error) {
        // 원래 다른 대상을 위해 기다리는 경우, 이 요청은 유효하지 않기 때문에 응답이 존재하지 않습니다.
        ImageLoadRequest request = (ImageLoadRequest) this.second;
        ImageTask target = (ImageTask) this.first;
        ImageTask current = request.current;
        if (current != null && current == target) {
            ImageOptions options = request.options;
            ImageState state = target.state;
            int flags = state.getFlags();
            request.loader.onError(options, error, state, flags);
        }
    }

    @Override
    public void onLoadSucceeded(Object resource) {
        // 원래 다른 대상을 위해 기다리는 경우, 이 요청은 유효하지 않기 때문에 응답이 존재하지 않습니다.
        ImageLoadRequest request = (ImageLoadRequest) this.second;
        ImageTask target = (ImageTask) this.first;
        ImageTask current = request.current;
        if (current != null && current == target) {
            ImageOptionsProvider provider = request.config.provider;
            if (resource != null && provider.isSupported(target.state.getFlags())) {
                request.data = resource;
                request.loader.showPlaceholder();
            } else {
                ImageOutput output = target.output;
                ImageState state = target.state;
                int flags = state.getFlags();
                request.loader.onLoaded(output, resource, state, flags, request.options);
            }

        }
    }

    /**
     * Second must be a Boolean or null; any other object makes the cast throw.
     */
    public boolean isReady() {
        return ((Boolean) this.second) != null;
    }

    /**
     * With no list, or an empty one, the index passes through unchanged. For a hidden entry at
     * modifiedIndex, the index also passes through unchanged. Otherwise moving forward uses that
     * entry's reversedIndex and any other move uses its index. Example: original 2, modified 5,
     * visible entry at 5 → that entry's reversedIndex.
     */
    public int getAdjustedIndex(int originalIndex, int modifiedIndex) {
        if (((ItemList) this.first) != null && this.getCount() != 0) {
            ItemList itemList = (ItemList) this.first;
            return !((ItemEntry) itemList.get(modifiedIndex)).info.hidden ? (originalIndex < modifiedIndex ? ((ItemEntry) itemList.get(modifiedIndex)).reversedIndex : ((ItemEntry) itemList
                    .get(modifiedIndex)).index) : modifiedIndex;
        } else {
            return modifiedIndex;
        }
    }

    /**
     * Height over width of the real display size. For example 1080×2400 gives 2.22, and a
     * landscape reading is below 1.
     */
    public float getScreenAspectRatio(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = manager.getDefaultDisplay();
        Point screenSize = this.getScreenSize(defaultDisplay);
        return (float) screenSize.y / screenSize.x;
    }

    /**
     * Portrait (1) reuses first as its cached Point and landscape (2) reuses second. Undefined (0)
     * or any other value is logged and treated as portrait. A copy is returned, so callers cannot
     * change the cached points.
     */
    public Point getScreenSize(Display display) {
        switch (Resources.getSystem().getConfiguration().orientation) {
            case 1:
                if ((Point) this.first == null) {
                    this.first = new Point();
                }
                display.getRealSize((Point) this.first);
                return new Point((Point) this.first);
            case 2:
                if ((Point) this.second == null) {
                    this.second = new Point();
                }
                display.getRealSize((Point) this.second);
                return new Point((Point) this.second);
            case 0:
            default:
                Log.e("ScreenSizeCalculator", "Unknown device orientation: " + Resources.getSystem()
                                                                                        .getConfiguration().orientation);
                if ((Point) this.first == null) {
                    this.first = new Point();
                }
                display.getRealSize((Point) this.first);
                return new Point((Point) this.first);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 17:
                return "|sunset:" + (String) this.first + "|sunrise:" + (String) this.second;
            default:
                return super.toString();
        }
    }

    /**
     * Returns null when empty. Otherwise the name comes from the item list in first, or from the
     * string array in second when first is null. An out-of-range idx throws.
     */
    public String getItemName(int idx) {
        if (this.getCount() == 0) {
            return null;
        } else {
            ItemList itemList = (ItemList) this.first;
            return itemList != null ? ((ItemEntry) itemList.get(idx)).info.name : ((String[]) this.second)[idx];
        }
    }

    /**
     * Prefers the item list in first. When first is null, second must be a non-null String[].
     */
    public int getCount() {
        ItemList itemList = (ItemList) this.first;
        return itemList != null ? itemList.size() : ((String[]) this.second).length;
    }

    /**
     * Hue comes from the ValueListener in first and chroma from the ValueProvider in second. The
     * result is twelve ARGB colors from light to dark.
     */
    public ArrayList computeLevels(HctColor hctColor) {
        double hue = ((ValueListener) this.first).getValue(hctColor);
        double chroma = ((ValueProvider) this.second).getValue(hctColor);
        float hueValue = (float) hue;
        float chromaValue = (float) chroma;
        int[] levels = new int[12];
        // The two lightest tones, 99 and 95, cap chroma at 40 to keep near-white colors soft.
        // Chroma 60 becomes 40 here, while chroma 30 stays 30.
        levels[0] = ColorMath.toArgb(hueValue, Math.min(40.0F, chromaValue), 99.0F);
        levels[1] = ColorMath.toArgb(hueValue, Math.min(40.0F, chromaValue), 95.0F);

        for (int i = 2; i < 12; ++i) {
            float tone;
            if (i == 6) {
                tone = 49.6F;
            } else {
                // For i = 2..11 this gives tones 90, 80, 70, 60, then 49.6 instead of 50 at i = 6,
                // then 40, 30, 20, 10, 0. All of them use the full chroma.
                tone = (float) (100 - (i - 1) * 10);
            }

            levels[i] = ColorMath.toArgb(hueValue, chromaValue, tone);
        }

        ArrayList result = Lists.asList(levels);
        return result;
    }
}
