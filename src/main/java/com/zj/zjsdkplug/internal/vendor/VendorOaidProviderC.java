/*
 * Reports the name VENDOR_C and reads its OAID from com.vendor_c.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderC extends IdServiceProvider {

    public VendorOaidProviderC(Context context) {
        super(context, "VENDOR_C", "com.vendor_c.idservice");
    }
}
