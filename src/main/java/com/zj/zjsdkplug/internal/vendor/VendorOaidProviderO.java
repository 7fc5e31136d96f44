/*
 * Reports the name VENDOR_O and reads its OAID from com.vendor_o.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderO extends IdServiceProvider {

    public VendorOaidProviderO(Context context) {
        super(context, "VENDOR_O", "com.vendor_o.idservice");
    }
}
