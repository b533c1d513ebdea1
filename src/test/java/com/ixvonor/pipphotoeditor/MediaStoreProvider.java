/*
 * Serves the tests as the device's media store. Once registered under authority "media", it
 * records each path handed to it and resolves image Uris back to those paths. FirstActivityTest
 * reads paths to find where the camera output was asked to go. It uses add to make a content Uri
 * for a gallery pick.
 */
package com.ixvonor.pipphotoeditor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** Plays the device's media store for authority "media": image N is the N-th path scanned or added. */
public class MediaStoreProvider extends ContentProvider {
    final List<String> paths = new ArrayList<>();

    /**
     * Ids count from 1: the first path gets id 1, which matches the id-minus-one index that query
     * uses.
     */
    Uri add(String path) {
        paths.add(path);
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paths.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** "scan_file", which Android calls to turn a camera's file:// output into a content Uri. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, add(arg));
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // Projection, selection and sort order are ignored; an id with no recorded path throws
        // IndexOutOfBoundsException instead of returning an empty cursor.
        cursor.addRow(new Object[]{paths.get((int) ContentUris.parseId(uri) - 1)});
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
