/*
 * Converts Avatar objects to and from rows of the avatar content provider, keyed by customer id.
 * saveAvatar inserts the values built by toContentValues. The two lookups read the first matching
 * row through fromCursor: one uses a given Context and the other the shared resolver from
 * AppScope.Companion. deleteByCustomerId removes every row for a customer.
 */
package services.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.Nullable;

import avatar.Avatar;
import is.torratia.canary.contentproviders.CanaryAvatarContentProvider;
import is.torratia.canary.util.AppUtils;

public class AvatarDao extends AppScope {
    public static ContentValues toContentValues(Avatar avatar) {
        int avatarId = avatar.id;
        // Only the numeric id taken from customerUri is stored, so the customer_id lookups below
        // can match it.
        int customerId = AppUtils.extractId(avatar.customerUri);
        String image = avatar.image;
        String thumbnailUrl = avatar.thumbnailUrl;

        ContentValues values = new ContentValues();
        values.put("id", avatarId);
        values.put("image", image);
        values.put("thumbnail_url", thumbnailUrl);
        values.put("customer_id", customerId);
        return values;
    }

    public static void saveAvatar(Context c, Avatar avatar) {
        ContentValues values = AvatarDao.toContentValues(avatar);
        c.getContentResolver().insert(CanaryAvatarContentProvider.CONTENT_URI, values);
    }

    public static void deleteByCustomerId(Context c, int customerId) {

        final String selection = "customer_id == ?";
        final String[] selectionArgs = new String[]{
                String.valueOf(customerId)
        };

        c.getContentResolver().delete(CanaryAvatarContentProvider.CONTENT_URI,
                selection, selectionArgs);

    }

    public static Avatar fromCursor(Cursor cursor) {
        Avatar avatar = new Avatar();

        avatar.id = cursor.getInt(cursor.getColumnIndex("id"));
        avatar.image = cursor.getString(cursor.getColumnIndex("image"));
        // The stored image is the picture's address that the screens show (url).
        avatar.url = avatar.image;
        avatar.resourceUri = AppUtils.buildResourceUri("/v1/avatars/", avatar.id);
        avatar.thumbnailUrl = cursor.getString(cursor.getColumnIndex("thumbnail_url"));
        return avatar;
    }

    @Nullable
    public static Avatar queryByCustomerId(Context c, int customerId) {
        String selection = "customer_id == ?";

        String[] selectionArgs = new String[]{
                String.valueOf(customerId)
        };

        Cursor cursor = c.getContentResolver().query(CanaryAvatarContentProvider.CONTENT_URI,
                null, selection, selectionArgs, null);

        Avatar avatar = null;
        // Only the first matching row is read; when nothing matches, the method returns null.
        if (cursor.moveToFirst()) {
            avatar = fromCursor(cursor);
        }

        cursor.close();

        return avatar;
    }

    @Nullable
    public static Avatar findByCustomerId(int customerId) {
        String selection = "customer_id == ?";

        String[] selectionArgs = new String[]{
                String.valueOf(customerId)
        };

        Cursor cursor = AppScope.Companion.getContentResolver2().query(CanaryAvatarContentProvider.CONTENT_URI,
                null, selection, selectionArgs, null);

        Avatar avatar = null;
        if (cursor.moveToFirst()) {
            avatar = fromCursor(cursor);
        }

        cursor.close();

        return avatar;
    }
}
