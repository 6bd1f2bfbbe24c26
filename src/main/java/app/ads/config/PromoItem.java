package app.ads.config;

import java.io.Serializable;

/**
 * One of the in-house promotions a zmob ad slot shows: the promoted app's package and the picture
 * shown for it. Handed to AppRecommendActivity as its "extra_data".
 */
public final class PromoItem implements Serializable {
    public String packageName;
    public String url;
}
