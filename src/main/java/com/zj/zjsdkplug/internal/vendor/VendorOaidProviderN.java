/*
 * Reports the name VENDOR_N and reads its OAID from com.vendor_n.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderN extends IdServiceProvider {

    public VendorOaidProviderN(Context context) {
        super(context, "VENDOR_N", "com.vendor_n.idservice");
    }
}
