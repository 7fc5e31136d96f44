/*
 * Second fallback after vendor I; reads its OAID from com.vendor_e.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderE extends IdServiceProvider {

    public VendorOaidProviderE(Context context) {
        super(context, "VENDOR_E", "com.vendor_e.idservice");
    }
}
