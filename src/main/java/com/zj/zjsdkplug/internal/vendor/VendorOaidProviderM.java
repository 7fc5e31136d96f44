/*
 * Reports the name VENDOR_M and reads its OAID from com.vendor_m.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderM extends IdServiceProvider {

    public VendorOaidProviderM(Context context) {
        super(context, "VENDOR_M", "com.vendor_m.idservice");
    }
}
