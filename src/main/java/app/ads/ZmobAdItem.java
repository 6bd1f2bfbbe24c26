package app.ads;

import java.util.ArrayList;

/**
 * An in-house promotion slot: its pid is how many of the promotions may be picked from, and the
 * promotions (PromoItem) are loaded into promoList. Ready once there is one.
 */
public final class ZmobAdItem extends AdItem {
    public int promoLimit;
    public ArrayList promoList = new ArrayList();

    @Override
    public boolean isReady() {
        return promoList != null && !promoList.isEmpty();
    }
}
