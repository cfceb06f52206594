/*
 * Stores and reads a push token as a single row through a content provider, alongside a fixed
 * build number. Saving clears the provider's rows first, then inserts the new token, and reading
 * maps only the first row into a TextInfo.
 */
package services.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.device.TextInfo
import `is`.torratia.canary.contentproviders.CanaryDeviceTokenContentProvider

class DeviceTokenDatabaseService : AppScope() {

    companion object {

        /**
         * Returns null when the query yields no cursor or no rows; otherwise maps the first row
         * and closes the cursor.
         */
        @JvmStatic
        fun getDeviceToken(context: Context): TextInfo? {

            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(CanaryDeviceTokenContentProvider.d,
                                                null,
                                                null,
                                                null,
                                                null) ?: return null

            val deviceToken = if (cursor.moveToFirst()) cursorToDeviceToken(
                cursor) else null

            cursor.close()

            return deviceToken
        }

        @JvmStatic
        fun saveDeviceToken(context: Context, pushToken: String) {
            val contentResolver = context.contentResolver
            // Clearing before the insert removes any earlier token, so a read after this call
            // finds the new one.
            clearDeviceToken(context)
            val newValues = ContentValues()
            newValues.apply {
                // A constant build number is written with every token.
                put("build_number", 188021)
                put("device_token", pushToken)
            }

            contentResolver.insert(CanaryDeviceTokenContentProvider.d,
                                   newValues)
        }

        @JvmStatic
        fun clearDeviceToken(context: Context) {
            val contentResolver = context.contentResolver
            contentResolver.delete(CanaryDeviceTokenContentProvider.d, null, null)
        }

        /**
         * The stored build number goes into TextInfo.length and the token into TextInfo.text.
         */
        private fun cursorToDeviceToken(cursor: Cursor): TextInfo? {
            val deviceToken = TextInfo()

            deviceToken.length =
                cursor.getInt(cursor.getColumnIndex("build_number"))
            deviceToken.text =
                cursor.getString(cursor.getColumnIndex("device_token"))

            return deviceToken
        }
    }
}
