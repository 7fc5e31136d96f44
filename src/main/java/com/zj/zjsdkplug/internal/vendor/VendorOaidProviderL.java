/*
 * Reports the name VENDOR_L and reads its OAID from com.vendor_l.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderL extends IdServiceProvider {

    public VendorOaidProviderL(Context context) {
        super(context, "VENDOR_L", "com.vendor_l.idservice");
    }
}
