/*
 * Uploads a customer avatar to /v1/avatars/ as a two-part multipart request. The image file goes
 * under "image" and the customer id goes as text under "customer". The path-based methods send an
 * existing file. The Bitmap methods first encode the bitmap as PNG into a fixed file in the app
 * cache directory, then pass that path to the matching path-based method. Synchronous variants
 * block and return the server's Avatar; asynchronous ones deliver it through a Retrofit callback.
 */
package app.api;

import android.content.Context;
import android.graphics.Bitmap;

import avatar.Avatar;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class AvatarApi {
    /**
     * Methods that return a value block the calling thread; those that take a Callback return at
     * once and report through it.
     */
    public interface AvatarService {
        @Multipart
        @POST("/v1/avatars/")
        Avatar postAvatar(@Part("image") TypedFile file, @Part("customer") TypedString id);

        @Multipart
        @POST("/v1/avatars/")
        void postAvatarAsync(@Part("image") TypedFile file, @Part("customer") TypedString id, Callback<Avatar> callback);
    }

    public static Avatar uploadAvatar(String path, String id) {

        // The part is labelled image/png whatever the file at path actually contains.
        TypedFile typedFile = new TypedFile("image/png", new File(path));
        TypedString customerId = new TypedString(id);

        return RetroFitAdapterFactory.getRestAdapter(true).create(AvatarService.class).
                postAvatar(typedFile, customerId);
    }

    public static void uploadAvatarAsync(String path, String id, Callback<Avatar> callback) {
        TypedFile typedFile = new TypedFile("image/png", new File(path));
        TypedString customerId = new TypedString(id);

        RetroFitAdapterFactory.getRestAdapter(true).create(AvatarService.class).
                postAvatarAsync(typedFile, customerId, callback);

    }

    public static Avatar uploadBitmapAvatar(Context context, Bitmap bitmap, String id) {
        String savePath;
        FileOutputStream fileOutputStream = null;

        // Every call writes the same cache file, replacing any avatar.png written earlier.
        savePath = context.getCacheDir().getAbsolutePath() + "/avatar.png";
        try {
            fileOutputStream = new FileOutputStream(savePath);
            // For PNG the quality argument of 100 has no effect, because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return uploadAvatar(savePath, id);
    }

    public static void uploadBitmapAvatarAsync(Context context, Bitmap bitmap, String id, Callback<Avatar> callback) {
        String savePath;
        FileOutputStream fileOutputStream = null;

        savePath = context.getCacheDir().getAbsolutePath() + "/avatar.png";
        try {
            fileOutputStream = new FileOutputStream(savePath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        uploadAvatarAsync(savePath, id, callback);
    }


}
