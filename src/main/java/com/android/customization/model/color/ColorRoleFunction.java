/*
 * Maps an input to a value by a kind fixed at construction. Kind 0 pulls the String key out of a
 * Map.Entry. Every other kind passes a DynamicScheme to one MaterialDynamicColors accessor and
 * returns its result. The only state is kind, so an instance behaves the same on every call. It
 * pairs with ColorRoleValueFunction, whose kind 0 reads the entry's value instead of its key.
 */
package com.android.customization.model.color;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.Map;
import java.util.function.Function;

public final class ColorRoleFunction implements Function {
    /**
     * Selects the branch of apply. Any value outside 0 to 28 falls to the default accessor rather
     * than failing.
     */
    public final int kind;

    public ColorRoleFunction(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        switch (this.kind) {
            default:
                return Function$_CC.$default$andThen(this, function);
        }
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The input type must match the kind: a Map.Entry for kind 0 and a DynamicScheme for all
        // others. Otherwise the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                // The key is cast to String, so an entry with a non-String key fails here. For
                // example, kind 0 given an entry from the String "accent" to any value returns
                // "accent".
                return (String) ((Map.Entry) obj).getKey();
            case 1:
                return MaterialDynamicColors.n1((DynamicScheme) obj);
            case 2:
                return MaterialDynamicColors.l((DynamicScheme) obj);
            case 3:
                return MaterialDynamicColors.s((DynamicScheme) obj);
            case 4:
                return MaterialDynamicColors.e0((DynamicScheme) obj);
            case 5:
                return MaterialDynamicColors.p((DynamicScheme) obj);
            case 6:
                return MaterialDynamicColors.T1((DynamicScheme) obj);
            case 7:
                return MaterialDynamicColors.Y((DynamicScheme) obj);
            case 8:
                return MaterialDynamicColors.w((DynamicScheme) obj);
            case 9:
                return MaterialDynamicColors.D0((DynamicScheme) obj);
            case 10:
                return MaterialDynamicColors.z((DynamicScheme) obj);
            case 11:
                return MaterialDynamicColors.N0((DynamicScheme) obj);
            case 12:
                return MaterialDynamicColors.D1((DynamicScheme) obj);
            case 13:
                return MaterialDynamicColors.u0((DynamicScheme) obj);
            case 14:
                return MaterialDynamicColors.b1((DynamicScheme) obj);
            case 15:
                return MaterialDynamicColors.E((DynamicScheme) obj);
            case 16:
                return MaterialDynamicColors.k((DynamicScheme) obj);
            case 17:
                return MaterialDynamicColors.j((DynamicScheme) obj);
            case 18:
                return MaterialDynamicColors.c2((DynamicScheme) obj);
            case 19:
                return MaterialDynamicColors.G1((DynamicScheme) obj);
            case 20:
                return MaterialDynamicColors.V1((DynamicScheme) obj);
            case 21:
                return MaterialDynamicColors.d2((DynamicScheme) obj);
            case 22:
                return MaterialDynamicColors.F1((DynamicScheme) obj);
            case 23:
                return MaterialDynamicColors.c0((DynamicScheme) obj);
            case 24:
                return MaterialDynamicColors.U((DynamicScheme) obj);
            case 25:
                return MaterialDynamicColors.p1((DynamicScheme) obj);
            case 26:
                return MaterialDynamicColors.P0((DynamicScheme) obj);
            case 27:
                return MaterialDynamicColors.R((DynamicScheme) obj);
            case 28:
                return MaterialDynamicColors.Y1((DynamicScheme) obj);
            // Negative kinds and kinds from 29 upward all land here, so a mistyped kind silently
            // picks this accessor.
            default:
                return MaterialDynamicColors.S0((DynamicScheme) obj);
        }
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        // As with andThen, every kind shares this path: the given function runs first and its
        // output becomes the input to apply.
        switch (this.kind) {
            default:
                return Function$_CC.$default$compose(this, function);
        }
    }
}
