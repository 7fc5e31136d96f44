/*
 * Reports the name VENDOR_A and reads its OAID from com.vendor_a.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderA extends IdServiceProvider {

    public VendorOaidProviderA(Context context) {
        super(context, "VENDOR_A", "com.vendor_a.idservice");
    }
}
