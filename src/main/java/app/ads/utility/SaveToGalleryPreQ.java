/*
 * Suspend-lambda body that copies an image file into the Pictures folder of primary external
 * storage and then asks the media scanner to index the copy. The image is decoded and re-encoded
 * as JPEG at quality 100 whatever its source format, and the copy keeps the source's file name. It
 * returns the source path on success and null when any step throws. invoke and create build fresh
 * instances carrying the same path and context.
 */
package app.ads.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.draratix.android.sdk.utility.DraraTixLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.draratix.android.sdk.utility.UtilsKt$addToGalleryPreQ$2", f = "Utils.kt", l = {}, m = "invokeSuspend")
public final class SaveToGalleryPreQ extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $filePath;
    public final Context $context;

    public SaveToGalleryPreQ(String filePath, Context context, Continuation<? super SaveToGalleryPreQ> continuation) {
        super(2, (Continuation) continuation);
        this.$filePath = filePath;
        this.$context = context;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return new SaveToGalleryPreQ(this.$filePath, this.$context, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveToGalleryPreQ(this.$filePath, this.$context, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        File picturesDir = new File(Environment.getExternalStorageDirectory(), "Pictures");
        if (!picturesDir.exists()) {
            // If mkdirs fails, opening the output stream below throws, and the catch makes the
            // result null.
            picturesDir.mkdirs();
        }
        String fileName = new File(this.$filePath).getName();
        String savedPath = null;
        File outputFile;
        try {
            // An existing file with the same name in Pictures is overwritten.
            outputFile = new File(picturesDir, fileName);
            Bitmap bitmap = BitmapFactory.decodeFile(this.$filePath);
            if (bitmap == null) {
                // decodeFile returns null for unreadable or non-image files; throwing here sends
                // that case to the catch, so the result is null.
                throw new IllegalArgumentException("Cannot decode image: " + this.$filePath);
            }
            OutputStream fileOutputStream = new FileOutputStream(outputFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // The stream is closed even when compress or flush throws.
                fileOutputStream.close();
            }
        } catch (Exception e) {
            DraraTixLog.e("Exception when trying to store a picture", e);
            outputFile = null;
        }
        if (outputFile != null) {
            // The value returned is the source path, not the path of the copy.
            savedPath = this.$filePath;
            // Sends a media-scanner broadcast for the copied picture.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(outputFile));
            this.$context.sendBroadcast(intent);
        }
        return savedPath;
    }
}
