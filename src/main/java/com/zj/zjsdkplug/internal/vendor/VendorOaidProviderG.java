/*
 * Reports the name VENDOR_G and reads its OAID from com.vendor_g.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderG extends IdServiceProvider {

    public VendorOaidProviderG(Context context) {
        super(context, "VENDOR_G", "com.vendor_g.idservice");
    }
}
