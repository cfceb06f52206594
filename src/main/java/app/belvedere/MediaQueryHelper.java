/*
 * Reads media rows from a cursor built by MediaCursorProvider for the device's SDK level, and
 * turns each row into a MediaResult carrying a content URI, display name, MIME type, size and
 * dimensions. isFilePresent hands the presence check to MediaFiles with the application context.
 */
package app.belvedere;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;

import zendesk.belvedere.MediaResult;

/**
 * Retrieves media results from the MediaStore
 */
public class MediaQueryHelper {

    public final MediaCursorProvider queryBuilder;

    public final Context appContext;

    public MediaQueryHelper(Context context) {
        this.appContext = context.getApplicationContext();
        this.queryBuilder = new MediaCursorProvider(context, Build.VERSION.SDK_INT);
    }

    public boolean isFilePresent(String uri) {
        return MediaFiles.isPresent(uri, appContext);
    }

    /**
     * Passes count to the cursor provider and converts the rows in cursor order. The finally block
     * closes the cursor even when reading a row throws, and a null cursor yields an empty list.
     */
    public List<MediaResult> loadMediaResults(int count) {
        List<MediaResult> results = new ArrayList<>();
        Cursor cursor = queryBuilder.query(count);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {

                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    // The URI is rebuilt from the row id on the external volume, and the same URI
                    // fills both URI arguments of the result.
                    Uri uri = MediaStore.Files.getContentUri("external", id);
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
                    long width =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH));
                    long height =
                            cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT));
                    String name =
                            cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));

                    // Default mime type if nothing can be found
                    String type = "image/jpeg";
                    // The MIME type is looked up from the text after the last dot, so photo.png
                    // looks up png. An empty name, or one with no dot, keeps image/jpeg.
                    if (!TextUtils.isEmpty(name)) {
                        int lastIndexOf = name.lastIndexOf(".");

                        if (lastIndexOf != -1) {
                            MimeTypeMap myMime = MimeTypeMap.getSingleton();
                            type = myMime.getMimeTypeFromExtension(name.substring(lastIndexOf + 1));
                        }
                    }

                    results.add(new MediaResult(null, uri, uri, name, type, size, width, height));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }
}
