/*
 * Prepares bitmaps for sending through the Google Play services Wearable API. scaleBitmap shrinks
 * or enlarges an image so that its longer side equals a given size, and toAsset encodes the bitmap
 * as PNG bytes wrapped in an Asset.
 */
package is.torratia.canary.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.android.gms.wearable.Asset;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.dialogs.AppLog;

public class WearableUtil extends Activity {

    /**
     * The longer side becomes maxSize and the other side keeps the aspect
     * ratio, so a 400x200 bitmap with maxSize 100 becomes 100x50.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float ratio = (width / height);

        int newWidth;
        int newHeight;
        // A square bitmap takes the else branch, with both sides set to maxSize. The int cast
        // truncates, so 300x200 at maxSize 100 becomes 100x66.
        if (ratio > 1) {
            newWidth = maxSize;
            newHeight = (int) (newWidth / ratio);
        } else {
            newHeight = maxSize;
            newWidth = (int) (newHeight * ratio);
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

    }

    public static Asset toAsset(Bitmap bitmap) {
        Asset asset = null;

        ByteArrayOutputStream byteStream = null;
        try {
            byteStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 25 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 25, byteStream);
            asset = Asset.createFromBytes(byteStream.toByteArray());
        } finally {
            if (null != byteStream) {
                try {
                    byteStream.close();
                } catch (IOException e) {
                    AppLog.logInfo("WearableUtil", "toAsset: IO Exception occured");
                }
            }
        }

        return asset;
    }

}
