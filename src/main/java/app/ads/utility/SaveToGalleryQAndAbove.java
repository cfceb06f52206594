/*
 * Suspend-lambda body that saves an image file to the shared Pictures/ collection through
 * MediaStore on the primary external volume. It inserts a row marked pending, writes the
 * re-encoded bitmap into it, then clears the pending flag so the image becomes visible. If a step
 * throws, the half-written row is deleted. It returns the boxed update count on success, null when
 * the insert gives no URI, and Unit after a failure.
 */
package app.ads.utility;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.draratix.android.sdk.utility.DraraTixLog;

import java.io.File;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.draratix.android.sdk.utility.UtilsKt$addToGalleryQandAbove$2", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class SaveToGalleryQAndAbove extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $filePath;
    public final Context $context;

    public SaveToGalleryQAndAbove(String filePath, Context context, Continuation<? super SaveToGalleryQAndAbove> continuation) {
        super(2, (Continuation) continuation);
        this.$filePath = filePath;
        this.$context = context;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new SaveToGalleryQAndAbove(this.$filePath, this.$context, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveToGalleryQAndAbove(this.$filePath, this.$context, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap.CompressFormat compressFormat;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        Uri insert = null;
        try {
            String mimeType = "image/jpeg";
            // The format follows the extension, ignoring case: photo.PNG is written as PNG with
            // image/png, while .jpg, .webp or no extension gives JPEG with image/jpeg.
            if (kotlin.text.StringsKt.equals(kotlin.io.FilesKt.getExtension(new File(this.$filePath)), "png", true)) {
                compressFormat = Bitmap.CompressFormat.PNG;
                mimeType = "image/png";
            } else {
                compressFormat = Bitmap.CompressFormat.JPEG;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", new File(this.$filePath).getName());
            contentValues.put("mime_type", mimeType);
            contentValues.put("relative_path", "Pictures/");
            // is_pending set to 1 keeps other apps from seeing the entry while it is being
            // written.
            contentValues.put("is_pending", Boxing.boxInt(1));
            insert = this.$context.getContentResolver().insert(MediaStore.Images.Media.getContentUri("external_primary"), contentValues);
            if (insert != null) {
                Context context = this.$context;
                OutputStream openOutputStream = context.getContentResolver().openOutputStream(insert);
                try {
                    // If decoding returns null, the compress call throws; closeFinally closes the
                    // stream and adds any close failure to that exception, and the outer catch
                    // then deletes the row.
                    BitmapFactory.decodeFile(this.$filePath).compress(compressFormat, 100, openOutputStream);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(openOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(openOutputStream, null);
                // Clearing the values first means only is_pending is sent in the update, so the
                // name, type and path columns are not written a second time.
                contentValues.clear();
                contentValues.put("is_pending", Boxing.boxInt(0));
                return Boxing.boxInt(context.getContentResolver().update(insert, contentValues, null, null));
            }
            return null;
        } catch (Exception e) {
            DraraTixLog.e("Exception when trying to store a picture (Q and Above)", e);
            if (insert != null) {
                try {
                    // Errors while deleting are logged and swallowed, so the failure still ends by
                    // returning Unit.
                    this.$context.getContentResolver().delete(insert, null, null);
                } catch (Exception e2) {
                    DraraTixLog.e("Exception when removing an unfinished picture (Q and Above)", e2);
                }
            }
            return Unit.INSTANCE;
        }
    }
}
