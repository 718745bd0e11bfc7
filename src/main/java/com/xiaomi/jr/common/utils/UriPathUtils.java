/*
 * Resolves a content or file Uri to a filesystem path. getPath first handles document Uris from
 * the external-storage, downloads and media providers. It then handles plain content Uris and file
 * Uris. Most branches end in getDataColumn, which reads the "_data" column of the first matching
 * row. Any case it does not recognise yields null.
 */
package com.xiaomi.jr.common.utils;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class UriPathUtils {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(Context context, Uri uri) {
        AppMethodBeat.x(14481);
        if (context == null || uri == null) {
            AppMethodBeat.B(14481);
            return null;
        }

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The -1 limit keeps trailing empty strings. For "primary:DCIM/a.jpg" the split is
                // ["primary", "DCIM/a.jpg"], which gives the external storage root plus
                // "/DCIM/a.jpg". A non-primary volume, or an id with no colon, returns null.
                String[] split = docId.split(":", -1);
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type) && split.length > 1) {
                    String path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    AppMethodBeat.B(14481);
                    return path;
                }
            } else if (isDownloadsDocument(uri)) {
                // DownloadsProvider
                final String id = DocumentsContract.getDocumentId(uri);
                // Only a numeric downloads id is looked up; others ("raw:...", "msf:...") give null.
                final Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    AppMethodBeat.B(14481);
                    return null;
                }
                String res = getDataColumn(context, contentUri, null, null);
                AppMethodBeat.B(14481);
                return res;
            } else if (isMediaDocument(uri)) {
                // MediaProvider
                final String docId = DocumentsContract.getDocumentId(uri);
                // An id such as "image:42" splits into type "image" and row id "42". The type
                // picks the external media table, and the row is then selected by _id.
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri mUri = null;
                if ("image".equals(type)) {
                    mUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    mUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    mUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Types other than image, video and audio are not queried.
                if (mUri == null) {
                    AppMethodBeat.B(14481);
                    return null;
                }

                final String selection = "_id=?";
                final String[] selectionArgs = new String[] {
                        split[1]
                };
                String res = getDataColumn(context, mUri, selection, selectionArgs);
                AppMethodBeat.B(14481);
                return res;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // MediaStore (and general)
            if (isGooglePhotosUri(uri)) {
                // For this photos authority, the last path segment is returned as the path itself,
                // without a query.
                String res = uri.getLastPathSegment();
                AppMethodBeat.B(14481);
                return res;
            }
            // Any other content Uri is queried directly for its _data column.
            String res = getDataColumn(context, uri, null, null);
            AppMethodBeat.B(14481);
            return res;
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // File
            String res = uri.getPath();
            AppMethodBeat.B(14481);
            return res;
        }
        AppMethodBeat.B(14481);
        return null;
    }

    /**
     * Returns null when the query yields no cursor or no rows. Only the first row is read. The
     * finally block closes the cursor on every exit path. Exceptions from query or from
     * getColumnIndexOrThrow (for example, when the provider has no _data column) are not caught
     * and reach the caller.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        AppMethodBeat.x(14503);
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                String res = cursor.getString(column_index);
                AppMethodBeat.B(14503);
                return res;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        AppMethodBeat.B(14503);
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        AppMethodBeat.x(14505);
        // The constant is the receiver, so a Uri with a null authority gives false instead of
        // throwing. The three checks below work the same way.
        boolean equals = "com.android.externalstorage.documents".equals(uri.getAuthority());
        AppMethodBeat.B(14505);
        return equals;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        AppMethodBeat.x(14509);
        boolean equals = "com.android.providers.downloads.documents".equals(uri.getAuthority());
        AppMethodBeat.B(14509);
        return equals;
    }

    public static boolean isMediaDocument(Uri uri) {
        AppMethodBeat.x(14513);
        boolean equals = "com.android.providers.media.documents".equals(uri.getAuthority());
        AppMethodBeat.B(14513);
        return equals;
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        AppMethodBeat.x(14514);
        boolean equals = "com.google.android.apps.photos.content".equals(uri.getAuthority());
        AppMethodBeat.B(14514);
        return equals;
    }
}
