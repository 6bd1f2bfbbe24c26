/*
 * Serves documents for the platform's storage authority straight from Robolectric's shared storage
 * folder, so a tree URI granted in a test reads real files. Document ids are "primary:" plus a
 * path relative to root(). file() and id() turn ids into files and back, query() builds cursor
 * rows through row(), and openFile() opens the file behind an id. insert, update and delete change
 * nothing.
 */
package com.galnerel.edit.studio;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * The storage documents provider of the test host: documents "primary:<path>" are the files under
 * this machine's shared storage folder (Robolectric's), so a folder grant reaches real files.
 * It answers the document and child-document URIs of a tree the way the platform's provider does.
 */
public class HostFolderProvider extends ContentProvider {
    /**
     * This is the same authority the platform storage provider uses, so document URIs built for it
     * resolve here.
     */
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};

    /** The shared storage root: the folder holding Pictures (on a device, /storage/emulated/0). */
    static File root() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
    }

    static File file(String documentId) {
        // Everything after the first colon is the relative path; with no colon indexOf gives -1,
        // so the whole id is used.
        return new File(root(), documentId.substring(documentId.indexOf(':') + 1));
    }

    static String id(File file) {
        String root = root().getAbsolutePath();
        // Only meaningful for files under root. It strips the root prefix and a leading slash, so
        // root plus /Pictures/a.png becomes primary:Pictures/a.png.
        return "primary:" + file.getAbsolutePath().substring(root.length()).replaceFirst("^/", "");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private static void row(MatrixCursor cursor, File f) {
        // With no dot, lastIndexOf gives -1 and the whole name is taken as the extension.
        String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1);
        String mime = f.isDirectory() ? Document.MIME_TYPE_DIR : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(Document.COLUMN_DOCUMENT_ID, id(f));
        row.add(Document.COLUMN_DISPLAY_NAME, f.getName());
        // Unknown extensions fall back to application/octet-stream.
        row.add(Document.COLUMN_MIME_TYPE, mime == null ? "application/octet-stream" : mime);
        // Flags 0 advertise no write, delete or rename support.
        row.add(Document.COLUMN_FLAGS, 0);
        row.add(Document.COLUMN_SIZE, f.length());
        row.add(Document.COLUMN_LAST_MODIFIED, f.lastModified());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        // With a null projection every column is returned; RowBuilder.add by name skips any column
        // that is not in the projection.
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        // For a children URI getDocumentId gives the id of the parent folder.
        File f = file(DocumentsContract.getDocumentId(uri));
        if ("children".equals(path.get(path.size() - 1))) {
            // listFiles is null for a missing path or a plain file, which yields an empty cursor.
            File[] children = f.listFiles();
            if (children != null) {
                for (File child : children) {
                    row(cursor, child);
                }
            }
        } else if (f.exists()) {
            // A missing document also yields an empty cursor rather than an error.
            row(cursor, f);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseMode turns a mode string such as "r" or "rw" into open flags; a missing file throws
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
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
