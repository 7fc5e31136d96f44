/*
 * First fallback when no vendor test matches; reads from com.vendor_i.idservice.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class VendorOaidProviderI extends IdServiceProvider {

    public VendorOaidProviderI(Context context) {
        super(context, "VENDOR_I", "com.vendor_i.idservice");
    }
}
