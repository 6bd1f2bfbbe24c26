/*
 * Maps an input to a value by a fixed kind. Kind 0 returns the String value of a Map.Entry, while
 * every other kind hands a DynamicScheme to one MaterialDynamicColors accessor. Used with
 * ColorRoleFunction, whose kind 0 takes the entry's key, the two kind-0 instances can split a
 * map's entries into keys and values. For the same kind, the two classes never call the same
 * accessor.
 */
package com.android.customization.model.color;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.Map;
import java.util.function.Function;

public final class ColorRoleValueFunction implements Function {
    /**
     * Set once at construction and never changed. Values other than 0 to 28 use the default
     * branch.
     */
    public final int kind;

    public ColorRoleValueFunction(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        // Every kind shares this path: the returned function applies this one, then passes its
        // result to the given function.
        switch (this.kind) {
            default:
                return Function$_CC.$default$andThen(this, function);
        }
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Kind 0 expects a Map.Entry and every other kind a DynamicScheme. A mismatched input
        // throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                // The value is cast to String, so an entry holding any other value type fails here
                // rather than being returned.
                return (String) ((Map.Entry) obj).getValue();
            case 1:
                return MaterialDynamicColors.b2((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.n((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.e((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.F0((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.V((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.r0((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.t1((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.g0((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.W0((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.I1((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.i1((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.M1((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.M0((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.A((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.U0((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.O((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.x1((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.c1((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.v((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.r1((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.t((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.d1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.g((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.K0((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.l0((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.t0((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.P((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.X0((DynamicScheme) obj);
            // For example, kind 29 and kind -1 both reach this accessor instead of raising an
            // error.
            default:
                return MaterialDynamicColors.W1((DynamicScheme) obj);
        }
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        // The given function runs before this one, and its result becomes the input to apply.
        switch (this.kind) {
            default:
                return Function$_CC.$default$compose(this, function);
        }
    }
}
