package services.database

import android.content.Context
import api.model.UserProfile
import app.entity.NoonlightEntity
import data.location.NoonLightAlert
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch

/**
 * Database operations for NoonLight alerts.
 */
object NoonLightDatabaseService : AppScope() {


    /**
     * Delete a noonlight alert from a user.
     *
     * @param context
     * @param customer User : ASSOCIATED USER
     */
    @JvmStatic
    fun deleteNoonLightAlert(context: Context, customer: UserProfile) {
        // This returns at once and the delete runs later. If the database is null, nothing is
        // deleted and no error is raised.
        scope.launch {
            val database = AppDatabase.getInstance(context)
            val noonlightDao = database?.deviceDao
            noonlightDao?.deleteByCustomerId(customer.userId)
        }
    }

    /**
     * Delete a noonlight alert from a user.
     *
     * @param context
     * @param alert NoonLightAlert : ALERT TO DELETE
     */
    @JvmStatic
    fun deleteNoonLightAlert(context: Context, alert: NoonLightAlert) {
        scope.launch {
            val database = AppDatabase.getInstance(context)
            val noonlightDao = database?.deviceDao
            // The entity holds only the alert id; its customer id is null.
            val noonlightEntity = NoonlightEntity(alert.id, null)
            noonlightDao?.delete(noonlightEntity)
        }
    }

    /**
     * Fetch a NoonLightAlert from user.
     *
     * @param context
     * @param customer UserProfile : USER TO QUERY
     * @return NoonLightAlert : ALERT ASSOCIATED WITH CUSTOMER
     */
    @JvmStatic
    fun getNoonLightAlert(context: Context, customer: UserProfile): NoonLightAlert? {

        // This read runs on the calling thread. A delete or insert launched just before may not be
        // visible yet.
        val database = AppDatabase.getInstance(context)
        val noonlightDao = database?.deviceDao

        val alertEntity = noonlightDao?.getByCustomerId(customer.userId)
        if (alertEntity != null) {
            // Only the id is copied into the returned alert.
            val alert = NoonLightAlert()
            alert.id = alertEntity.id
            return alert
        }

        return null
    }

    /**
     * Insert NoonLight alert for user.
     *
     * @param context
     * @param alert    NoonLightAlert  : ALERT ASSOCIATED WITH CUSTOMER
     * @param customer UserProfile : CUSTOMER TO ATTACH ALERT TO
     */
    @JvmStatic
    fun insertNoonLightAlert(
        context: Context,
        alert: NoonLightAlert,
        customer: UserProfile
    ) {
        scope.launch {
            val database = AppDatabase.getInstance(context)
            val noonlightDao = database?.deviceDao
            // The customer's userId links the alert to the customer. The insert runs after this
            // method returns.
            val entity = NoonlightEntity(alert.id, customer.userId)
            noonlightDao?.insert(entity)
        }
    }
}
