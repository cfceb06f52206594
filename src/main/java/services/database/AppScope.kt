package services.database

import android.content.ContentResolver
import android.content.Context
import `is`.torratia.canary.base.BaseApplication
import jh.c1_2
import jh.c2_2
import kotlinx.coroutines.CoroutineScope

/**
 * The companion holds one scope and job shared by every subclass, so all their database work runs
 * under scopeJob.
 */
open class AppScope {
    companion object {
        @JvmField
        val scopeJob = c2_2.b(null, 1, null)
        val scope = CoroutineScope(c1_2.b() + scopeJob)
        var contentResolver: ContentResolver = BaseApplication.getContext().contentResolver

        /**
         * Deletes stored locations, customers and device tokens; nothing is created here.
         */
        fun initialize(context: Context) {

            LocationDao.deleteAll(context)

            CustomerDatabaseService.instance.deleteAllCustomers(context)

            DeviceTokenDatabaseService.helper.clear(context)


        }
    }
}
