/*
 * Orders either CardItems by their id's position in the CardManager's order list (kind 0), or
 * AdItems by preferred source (other kinds). Owner must be the matching manager for the kind.
 */
package app.animation;

import android.text.TextUtils;

import app.ads.AdItem;
import app.ads.AdManager;

import com.example.search.CardManager;

import java.util.Comparator;

public final class CardOrderComparator implements Comparator {
    public final int kind;
    public final Object owner;

    public CardOrderComparator(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
                CardItem itemA = (CardItem) first;
                CardItem itemB = (CardItem) second;

                CardManager manager = (CardManager) owner;
                // indexOf gives -1 for an id that is not in the saved order.
                int indexA = manager.order.indexOf(itemA.id);
                int indexB = manager.order.indexOf(itemB.id);

                if (indexA >= 0 && indexB >= 0) {
                    return indexA - indexB;
                } else {
                    // Reached when at least one id is missing. Example: A missing (-1) and B at 3
                    // gives 3 - (-1) = 4, so A sorts after B. A at 2 and B missing gives -1 - 2 =
                    // -3, so A comes first. When both are missing the result is 0.
                    return indexB - indexA;
                }
            default:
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
                    // Neither slot is from the preferred source, so they keep their relative order
                    // under a stable sort.
                    return 0;
                }
        }
    }
}
