package app.ads;

import androidx.annotation.NonNull;

/**
 * One ad slot of the config: its source (kind: admob, fb or zmob), format (type), placement and
 * ids. The sources' subclasses load it and say whether an ad is ready.
 */
public class AdItem {
    public String kind;
    public String type;
    public String pid;
    public String pid2;
    public String place;
    /** The first slot of the config with the same pid, when this one is not it. */
    public AdItem sibling;
    /** "none", "fail" after a failed load, "suc" once loaded. */
    public String loadState = "none";

    public boolean isReady() {
        return false;
    }

    public Object getAd() {
        return null;
    }

    /** The config's ad_type names the format as the show code compares it ("interstitial", …). */
    public void configure(String type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return kind + "/" + type + "/" + place + "/" + pid + " " + loadState;
    }
}
