/*
 * Reports the name VENDOR_K and reads its OAID from com.vendor_k.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderK extends IdServiceProvider {

    public VendorOaidProviderK(Context context) {
        super(context, "VENDOR_K", "com.vendor_k.idservice");
    }
}
