/*
 * Turns an Android Uri into a filesystem path string when it can. Document URIs from the external
 * storage, downloads and media providers are first turned into either a direct path or a content
 * URI with an "_id" filter. Content URIs are then queried for their "_data" column, and file URIs
 * return their own path. Any other case returns null.
 */
package pelveto.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class RealPathUtil {
    /**
     * Prefix for storage volumes other than "primary". For example, the docId "vol:dir/a.txt"
     * becomes "/storage/vol/dir/a.txt".
     */
    private static final String EXTERNAL_PATH = "/storage/";

    public static String getPath(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        // Document URIs (KITKAT and later) are resolved to a queryable content URI or a direct path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The limit of 2 splits only at the first colon, so any later colons stay inside
                // split[1]. A docId with no colon leaves split with one element, and reading
                // split[1] then throws ArrayIndexOutOfBoundsException.
                String[] split = docId.split(":", 2);
                String type = split[0];
                // "primary", in any letter case, maps to the device's main external storage
                // directory. For example, "primary:DCIM/a.jpg" becomes that directory plus
                // "/DCIM/a.jpg".
                if (split[0] != null && split[0].equalsIgnoreCase("primary"))
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                else
                    return EXTERNAL_PATH + type + "/" + split[1];
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id must parse as a long. Any other id gives null.
                try {
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Unlike the storage branch, this split has no limit. For example, "image:42"
                // gives type "image", and "42" becomes the _id filter. A type other than image,
                // video or audio keeps the original uri but still gets the _id selection.
                String[] split = docId.split(":");
                String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // Reached by document URIs rewritten above and by plain URIs. The scheme check ignores
        // letter case.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {"_data"};
            Cursor cursor = null;
            try {
                // selection and selectionArgs stay null except for media documents, so other
                // content URIs are queried without a row filter.
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                if (cursor == null) return null;
                // getColumnIndexOrThrow throws if the provider has no "_data" column. The catch
                // prints the stack trace, and the method then falls through to return null.
                int column_index = cursor.getColumnIndexOrThrow("_data");
                // Only the first row is read, and an empty result gives null.
                if (cursor.moveToFirst()) return cursor.getString(column_index);
                if (cursor != null && !cursor.isClosed())
                    return null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit, including the early returns inside the try, so the cursor is
                // closed whenever one was opened.
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
