package com.android.customization.model.color;

import android.text.TextUtils;

import com.android.customization.model.decorator.IconMarkBean;
import com.lib.request.NodeBean;
import com.p.launcher.ItemInfo;

import j$.util.Objects;
import j$.util.function.Predicate$_CC;

import java.util.Map;
import java.util.function.Predicate;

/**
 * One predicate for three tests chosen by kind. Kind 0 checks a map entry with isColorEntry, kind
 * 1 matches a node tagged "back", and any other kind accepts only null.
 */
public final class ColorOptionPredicate implements Predicate {
    public final int kind;

    public ColorOptionPredicate(int i) {
        this.kind = i;
    }

    @Override
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        switch (this.kind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            case 1:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public boolean test(Object arg) {
        boolean result = true;
        switch(this.kind) {
            case 0:
                return ColorOption.isColorEntry((Map.Entry)arg);
            case 1:
                // arg must be a NodeBean whose resources are an IconMarkBean, or the casts throw.
                return TextUtils.equals(((IconMarkBean)((NodeBean)arg).getResources()).tag, (CharSequence)"back");
        }
        // For any other kind, the result is true only when arg is null.
        if (!Objects.isNull((ItemInfo)arg)) {
            result = false;
        }
        return result;
    }
}
