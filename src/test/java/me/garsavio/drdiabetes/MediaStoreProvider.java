package me.garsavio.drdiabetes;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Stand-in for the device's media store, which Robolectric lacks, as far as the gallery and the camera
 * need it: Android 11+ scans a camera's file:// output of an app built for an older SDK.
 */
public class MediaStoreProvider extends ContentProvider {
    public static File picked;

    /** The gallery's pick: the file behind any image uri. */
    @Override
    public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(new Object[] {picked.getPath()});
        return cursor;
    }

    /** A camera's output file, scanned: it keeps its uri. */
    @Override
    public Bundle call(String method, String path, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        return out;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
