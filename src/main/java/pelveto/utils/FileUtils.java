/*
 * getPath tries three sources in order and returns the first that works: a file Uri's own path,
 * the media store's data column if that file can be read, and then a copy made by copyToCache.
 * queryString is the single-column lookup used for both the data path and the display name. Any
 * other scheme, or a failure at every step, gives null.
 */
package pelveto.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file path for a picked document's Uri: the file itself, the media store's path, or else a
 * copy in the app's cache (named as the document), so uploads can read it as a file.
 */
public class FileUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null)
            return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();
        // Only content Uris can be queried below; any other scheme gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            return null;
        String path = queryString(context, uri, MediaStore.MediaColumns.DATA);
        // The column may hold a path this app cannot read, so the path is checked for readability
        // before it is used.
        if (path != null && new File(path).canRead())
            return path;
        return copyToCache(context, uri);
    }

    private static String queryString(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            // Only the first row is read. No cursor, no rows or no such column all give null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0)
                    return cursor.getString(index);
            }
        } catch (Exception ignored) {
            // the provider has no such column
        } finally {
            // Runs even after the return above, so the cursor is closed on every path.
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = queryString(context, uri, OpenableColumns.DISPLAY_NAME);
        if (name == null || name.isEmpty())
            name = "document_" + System.currentTimeMillis();
        // Slashes and backslashes become underscores, so the name stays a single file in the cache
        // directory; for example, a/b.pdf becomes a_b.pdf.
        File out = new File(context.getCacheDir(), name.replaceAll("[\\\\/]", "_"));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null)
                return null;
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB blocks until read stops returning a positive count.
            while ((n = in.read(buffer)) > 0)
                os.write(buffer, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
