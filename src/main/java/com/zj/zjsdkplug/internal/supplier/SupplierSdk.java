/*
 * Both helpers catch every Throwable, so a missing or failing supplier SDK never propagates to the
 * caller.
 */
package com.zj.zjsdkplug.internal.supplier;

import android.content.Context;

import com.zj.zjsdkplug.internal.oaid.OaidManager;
import com.zj.zjsdkplug.internal.util.Logger;

/**
 * Reaches a supplier's OAID SDK, which the host app may bundle, by reflection only, so that the
 * library keeps no compile-time tie to it. The SDK's entry class answers getOaid(Context).
 */
class SupplierSdk {

    static boolean isBundled(String entryClass) {
        try {
            // Loading the class also initializes it, so its static initializers run here.
            Class.forName(entryClass);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    static void requestOaid(String entryClass, Context context, OaidManager.OaidCallback callback) {
        try {
            Object oaid = Class.forName(entryClass).getMethod("getOaid", Context.class).invoke(null, context);
            // A null result is passed on. A non-String result, or a callback that throws, ends in
            // the catch and is only logged.
            callback.onOaidLoaded((String) oaid);
        } catch (Throwable e) {
            Logger.w(OaidManager.logTag, "supplier OAID error: " + entryClass, e);
        }
    }
}
