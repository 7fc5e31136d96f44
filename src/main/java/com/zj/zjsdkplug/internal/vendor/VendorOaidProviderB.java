/*
 * Reports the name VENDOR_B and reads its OAID from com.vendor_b.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderB extends IdServiceProvider {

    public VendorOaidProviderB(Context context) {
        super(context, "VENDOR_B", "com.vendor_b.idservice");
    }
}
