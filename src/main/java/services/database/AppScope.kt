/*
 * Gives every database service that extends AppScope one shared IO coroutine scope and a content
 * resolver taken from the application context, plus helpers that clear stored user data and
 * refresh the app-wide localized context.
 */
package services.database

import android.content.ContentResolver
import android.content.Context
import app.dialogs.LocaleUtils
import `is`.torratia.canary.base.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class AppScope {
    companion object {
        @JvmField
        val scopeJob = Job()
        val scope = CoroutineScope(Dispatchers.IO + scopeJob)
        /**
         * This is read when the companion is first used, so BaseApplication.getContext() must
         * already return a context by then.
         */
        var contentResolver2: ContentResolver = BaseApplication.getContext().contentResolver

        /** The name the other database services read contentResolver2 under. */
        val contentResolver: ContentResolver
            get() = contentResolver2

        /**
         * Despite its name, this only deletes stored locations, customers and the device token,
         * one after another on the calling thread.
         */
        fun initialize(context: Context) {

            LocationDao.deleteAll(context)

            CustomerDatabaseService.deleteAllCustomers(context)

            DeviceTokenDatabaseService.clearDeviceToken(context)


        }

        /**
         * After a locale change, the app-wide context takes the customer's language again.
         */
        fun updateLocale(context: Context) {
            BaseApplication.context = LocaleUtils.getLocalizedContext(context.applicationContext)
        }
    }
}
