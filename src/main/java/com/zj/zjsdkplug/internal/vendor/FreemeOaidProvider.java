/*
 * Binds the shared ID-service lookup to this provider's own authority and name.
 */
package com.zj.zjsdkplug.internal.vendor;

import android.content.Context;

public class FreemeOaidProvider extends IdServiceProvider {

    public FreemeOaidProvider(Context context) {
        super(context, "FREEME", "com.freeme.idservice");
    }
}
