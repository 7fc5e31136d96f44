/*
 * Reports the name VENDOR_H and reads its OAID from com.vendor_h.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderH extends IdServiceProvider {

    public VendorOaidProviderH(Context context) {
        super(context, "VENDOR_H", "com.vendor_h.idservice");
    }
}
