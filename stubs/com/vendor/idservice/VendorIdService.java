/*
 * Content provider whose query ignores every argument and returns one row, column oaid, holding
 * the constructor's value; writes change nothing.
 */
package com.vendor.idservice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Stand-in for a phone vendor's ID service, which cannot be had off the phone: a content
 * provider that answers the OAID it was given. Register it under Robolectric at a vendor's
 * authority with ShadowContentResolver.registerProviderInternal.
 */
public class VendorIdService extends ContentProvider {

    private final String oaid;

    public VendorIdService(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"oaid"});
        cursor.addRow(new Object[]{oaid});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
