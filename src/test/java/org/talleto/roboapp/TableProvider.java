package org.talleto.roboapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/**
 * Test support: the phone's call log or contacts provider, holding the rows a test gives; every
 * query answers them all, in order.
 */
public class TableProvider extends ContentProvider {
    private String[] columns = {};
    private Object[][] rows = {};

    /** Registers a provider for the authority (such as "call_log") with these rows. */
    public static void serve(String authority, String[] columns, Object[]... rows) {
        TableProvider provider = Robolectric.setupContentProvider(TableProvider.class, authority);
        provider.columns = columns;
        provider.rows = rows;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            cursor.addRow(row);
        }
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
