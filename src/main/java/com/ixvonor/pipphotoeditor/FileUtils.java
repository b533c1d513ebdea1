package com.ixvonor.pipphotoeditor;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * File helpers for the pictures the app takes and picks.
 */
public class FileUtils {

    /**
     * Has the media scanner pick up the pictures in the PIPIMAGE folder, so the gallery shows them.
     */
    public static void refreshGallery(Context context) {
        File[] files = new File(((Global) context.getApplicationContext()).getFilePath()).listFiles();
        // listFiles gives null when the folder is missing or unreadable, so nothing is scanned
        // then.
        if (files == null) {
            return;
        }
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        // Null MIME types let the scanner judge each file by its extension; with a null callback,
        // no completion notice comes back.
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    /**
     * The file behind a Uri: a file:// Uri's path, or for a content:// Uri from the media store
     * the path in its data column. Null when the media store has no row for it.
     */
    public static File getFile(Context context, Uri uri) {
        // Any scheme other than content, including file or none, is taken as a plain path.
        if (!"content".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row counts; an empty cursor gives null.
            return cursor.moveToFirst() ? new File(cursor.getString(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
