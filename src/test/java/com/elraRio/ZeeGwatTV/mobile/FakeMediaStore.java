/*
 * Serves image URIs from a temporary directory. insert hands out increasing numeric ids under the
 * external images URI, openFile maps an id to <id>.jpg in that directory, and query reports that
 * file's path in the DATA column. insert creates nothing on disk; a file appears only once a
 * caller opens the URI for writing.
 */
package com.elraRio.ZeeGwatTV.mobile;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** The device's media store (the host's part): keeps each inserted picture in a file. */
public class FakeMediaStore extends ContentProvider {
    private File dir;
    /**
     * Starts at 1, so the first insert yields id 1 and the file 1.jpg, and the next yields id 2.
     */
    private long next = 1;

    @Override
    public boolean onCreate() {
        try {
            dir = java.nio.file.Files.createTempDirectory("media").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /**
     * parseId reads the last path segment, so any URI ending in a number maps to a file here,
     * whatever its other segments are.
     */
    private File file(Uri uri) {
        return new File(dir, ContentUris.parseId(uri) + ".jpg");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, next++);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Every query answers with one row, whether or not the file exists.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
        cursor.addRow(new Object[]{file(uri).getPath()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Reports one row changed without storing anything.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
