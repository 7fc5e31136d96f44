/*
 * Returns the static oaid; throws while it is null.
 */
package com.supplier_a.oaid;

import android.content.Context;

/**
 * Stand-in for supplier A's OAID SDK, which a host app may bundle: answers the OAID it was given
 * and fails while it was given none.
 */
public class OaidSdk {

    public static String oaid;

    public static String getOaid(Context context) {
        if (oaid == null) {
            throw new IllegalStateException("no OAID given");
        }
        return oaid;
    }
}
