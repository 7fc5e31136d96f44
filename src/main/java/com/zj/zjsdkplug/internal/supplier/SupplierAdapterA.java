/*
 * Checks for supplier A's entry class on the classpath and asks it for the OAID. The callback
 * hears only when the reflective call succeeds.
 */
package com.zj.zjsdkplug.internal.supplier;

import android.content.Context;

import com.zj.zjsdkplug.internal.oaid.OaidManager;

/**
 * Supplier A's OAID SDK, when the host app bundles it. Its class name is a placeholder.
 */
public class SupplierAdapterA {

    private static final String ENTRY_CLASS = "com.supplier_a.oaid.OaidSdk";

    public static boolean isSupported() {
        return SupplierSdk.isBundled(ENTRY_CLASS);
    }

    public static void init(Context context, OaidManager.OaidCallback callback) {
        SupplierSdk.requestOaid(ENTRY_CLASS, context, callback);
    }
}
