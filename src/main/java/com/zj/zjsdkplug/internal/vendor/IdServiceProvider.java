package com.zj.zjsdkplug.internal.vendor;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zj.zjsdkplug.internal.provider.OaidProvider;

/**
 * A vendor's ID service on the phone, which answers the OAID as a content provider at the
 * vendor's own authority.
 */
public abstract class IdServiceProvider implements OaidProvider {

    private final Context context;
    private final String name;
    private final String authority;

    protected IdServiceProvider(Context context, String name, String authority) {
        this.context = context;
        this.name = name;
        this.authority = authority;
    }

    @Override
    public boolean isSupported() {
        try {
            // Acquiring the client shows the provider exists. The client is released at once, and
            // any exception counts as unsupported.
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(authority);
            if (client == null) {
                return false;
            }
            client.release();
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOAID() {
        // The query passes no projection or selection, so the provider decides the columns and
        // column 0 is taken as the OAID.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://" + authority), null, null, null, null);
        if (cursor == null) {
            return "";
        }
        try {
            // An empty cursor gives "", and the finally block closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
