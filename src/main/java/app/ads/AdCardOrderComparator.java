package app.ads;

import android.text.TextUtils;

import java.util.Comparator;

/**
 * The ad kind of app.animation.CardOrderComparator (1): slots from the manager's prioritySource
 * ("admob" or "fb") sort ahead. CardOrderComparator also orders the search cards and stays out of
 * the build until they exist.
 */
public final class AdCardOrderComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public AdCardOrderComparator(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int compare(Object first, Object second) {
        AdItem a = (AdItem) first;
        AdItem b = (AdItem) second;
        // Two slots of one source count as equal. Otherwise a slot from prioritySource sorts
        // ahead. The source is the slot's kind, which the manager sets from ad_source.
        if (TextUtils.equals(a.kind, b.kind)) {
            return 0;
        } else if (TextUtils.equals(a.kind, ((AdManager) owner).prioritySource)) {
            return -1;
        } else if (TextUtils.equals(b.kind, ((AdManager) owner).prioritySource)) {
            return 1;
        } else {
            return 0;
        }
    }
}
