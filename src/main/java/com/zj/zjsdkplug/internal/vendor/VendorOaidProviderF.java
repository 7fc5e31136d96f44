/*
 * Reports the name VENDOR_F and reads its OAID from com.vendor_f.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderF extends IdServiceProvider {

    public VendorOaidProviderF(Context context) {
        super(context, "VENDOR_F", "com.vendor_f.idservice");
    }
}
