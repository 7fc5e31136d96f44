/*
 * Reports the name VENDOR_J and reads its OAID from com.vendor_j.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderJ extends IdServiceProvider {

    public VendorOaidProviderJ(Context context) {
        super(context, "VENDOR_J", "com.vendor_j.idservice");
    }
}
