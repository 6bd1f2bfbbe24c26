/*
 * Tests one of three conditions, chosen by kind. Kind 0 accepts a Map.Entry that
 * ColorOption.isColorEntry accepts, and kind 1 accepts a NodeBean whose IconMarkBean resource has
 * the tag "back". Any other kind accepts only null. The and, or and negate overrides fall through
 * to the interface defaults.
 */
package com.android.customization.model.color;

import android.text.TextUtils;

import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;
import com.p.launcher.ItemInfo;

import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public final class ColorOptionPredicate implements Predicate {
    public final int kind;

    public ColorOptionPredicate(int i) {
        this.kind = i;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override
    public Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public boolean test(Object arg) {
        boolean result = true;
        switch(this.kind) {
            case 0:
                return ColorOption.isColorEntry((Map.Entry)arg);
            case 1:
                return TextUtils.equals(((IconMarkBean)((NodeBean)arg).getResources()).tag, (CharSequence)"back");
        }
        // Casting null succeeds, so a null argument yields true, and any non-null ItemInfo yields
        // false.
        if (!Objects.isNull((ItemInfo)arg)) {
            result = false;
        }
        return result;
    }
}
