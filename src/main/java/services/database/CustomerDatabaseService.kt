/*
 * Reads and writes customer profiles, customer-to-location links and per-customer settings through
 * three content providers, turning each row into a UserProfile, LocationCustomerIds or
 * CustomerSettings through the private cursor mappers. Saving a profile updates the row first and
 * inserts only when no row changed, then reacts if the saved profile is the signed-in user by
 * posting a settings event and, on a language change, broadcasting and clearing stored location
 * bitmaps. The signed-in user is found by the email from LocationPromptPrefs, and that same email
 * puts the signed-in customer first in location member lists. The two live-data loaders run their
 * queries inside the inherited coroutine scope and hand results back with postValue.
 */
package services.database

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import api.model.CustomerSettings
import api.model.LocationCustomerIds
import api.model.UserProfile
import api.model.UserSession
import app.dialogs.EventBus
import app.dialogs.LocaleUtils
import app.dialogs.LocationBitmapStore
import app.dialogs.LocationPromptPrefs
import events.SettingsChangedEvent
import `is`.torratia.canary.contentproviders.CanaryCustomerContentProvider
import `is`.torratia.canary.contentproviders.CanaryCustomerLocationContentProvider
import `is`.torratia.canary.contentproviders.CanaryCustomerSettingsContentProvider
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Stateless singleton whose methods are exposed to Java as statics where marked; some queries use
 * the passed Context's resolver and others use contentResolver2 from AppScope.
 */
object CustomerDatabaseService : AppScope() {

    @JvmStatic
    fun saveCustomers(context: Context, customers: List<UserProfile>) {

        // Each profile goes through the full saveCustomer path, so a list holding the signed-in
        // user can post the settings event and locale broadcast.
        customers?.forEach {
            saveCustomer(context, it)
        }
    }

    @JvmStatic
    fun saveCustomer(context: Context, customer: UserProfile) {
        val contentResolver = context.contentResolver

        // These values are used only by the insert branch below; updateCustomer builds its own
        // copy.
        val newValues = toContentValues(customer)

        // Update an existing record in the database and if there is no record that was updated, i.e. this
        // customer doesn't exist yet then insert it.
        val rowsUpdated = updateCustomer(customer)

        // Zero rows updated means no row has this customer_id yet, so the profile is inserted
        // instead.
        if (rowsUpdated == 0) {
            contentResolver.insert(CanaryCustomerContentProvider.d, newValues)
        }
        //notify the logged in customer has been updated
        val loggedInCustomer = UserSession.getUser()
        // Match is by userId, so saving any other customer skips the event, the locale check and
        // the bitmap cleanup.
        val isLoggedInCustomer = loggedInCustomer != null && loggedInCustomer.userId == customer.userId
        if (isLoggedInCustomer) {
            //notify customer has been updated
            EventBus.post(SettingsChangedEvent())
            // Locale normalises the language code, so a stored preference such as "FR" compares as
            // "fr" against the current code from LocaleUtils.
            val locale = Locale(customer.languagePreference)
            //check to see if the locale changed, if so broadcast the change
            if (!locale.language.equals(LocaleUtils.getLanguageCode(context))) {
                // Example: preference "fr" while LocaleUtils reports "en" sends the
                // "LOCALE_CHANGED" broadcast and deletes all stored location bitmaps; a preference
                // of "en" does neither.
                val broadCastIntent = Intent()
                broadCastIntent.action = "LOCALE_CHANGED"
                context.sendBroadcast(broadCastIntent)
                LocationBitmapStore.deleteAllBitmaps(context)
            }
        }

        // The avatar table follows the profile: a present avatar is saved, an absent one removes
        // any avatar stored for this customer id.
        val avatar = customer.avatar
        if (avatar != null) {
            AvatarDao.saveAvatar(context, avatar)
        } else AvatarDao.deleteByCustomerId(context, customer.userId)
    }

    @JvmStatic
    fun updateCustomer(customer: UserProfile): Int {
        // Updates every row whose customer_id equals the profile's userId and returns how many
        // rows changed, which saveCustomer uses to decide whether to insert.
        val contentResolver = contentResolver2

        // Which row to update, based on the ID
        val selection = "customer_id == ?"
        val selectionArgs = arrayOf(customer.userId.toString())

        val newValues = toContentValues(customer)

        // Update an existing record in the database
        return contentResolver.update(CanaryCustomerContentProvider.d,
                                     newValues,
                                     selection,
                                     selectionArgs)
    }

    /**
     * Adds one link row between a customer id and a location id; getCustomersAtLocation and
     * loadCustomersAtLocation read these rows back.
     */
    @JvmStatic
    fun addCustomerToLocation(context: Context, locationId: Int, customerId: Int) {
        val contentResolver = context.contentResolver
        val values = ContentValues()
        values.put("customer_id", customerId)
        values.put("location_id", locationId)

        contentResolver.insert(CanaryCustomerLocationContentProvider.d,
                               values)
    }

    /**
     * Column names here must match those read in cursorToCustomer; a column added on one side only
     * is lost on the round trip.
     */
    @JvmStatic
    fun toContentValues(customer: UserProfile) = ContentValues().apply {
        put("created", customer.created)
        put("email", customer.email)
        put("first_name", customer.firstName)
        put("customer_id", customer.userId)
        // A missing last location change is stored as an empty string, so reading it back gives ""
        // rather than null.
        put("last_location_change", customer.lastLocationChange ?: "")
        put("last_name", customer.lastName)
        put("notifications_sound", customer.notificationSound)
        put("phone", customer.phone)
        put("resource_uri", customer.resourceUri)
        put("username", customer.username)
        put("dial_code", customer.countryIdentifier)
        // Boolean fields are put as Booleans and read back in cursorToCustomer with getInt(...) >
        // 0.
        put("celsius", customer.celsius)
        put("pending_delete", true)
        put("language_preference", customer.languagePreference)
        put("has_seen_data_share_prompt", customer.hasSeenDataSharePrompt)
        put("active_alarm", customer.activeAlarm)
        put("phone_verified", customer.phoneVerified)
        put("email_verified", customer.emailVerified)

    }

    /**
     * Returns an empty list without querying when no email is stored. Link rows arrive in
     * customer_id order and each id is loaded separately; ids with no profile row are skipped.
     * Example: links for ids 3, 5 and 7 where 5 has the signed-in email give [5, 3, 7].
     */
    @JvmStatic
    fun getCustomersAtLocation(locationId: Int): MutableList<UserProfile> {
        val customers = mutableListOf<UserProfile>()
        val loggedInEmail = LocationPromptPrefs.getUserEmail() ?: return customers
        val cursor = queryCustomerLocations(locationId)
        while (cursor?.moveToNext() == true) {
            val locationCustomers = cursorToLocation(cursor)
            val customer = getCustomerById(locationCustomers.customerId)
            customer?.let {
                // Email comparison ignores case, and the matching customer is inserted at index 0
                // so it leads the list.
                if(loggedInEmail.equals(customer.email, true)){
                    customers.add(0, customer)
                }else {
                    customers.add(customer)
                }
            }
        }
        // The cursor is closed only after the loop has consumed every row.
        cursor?.close()
        return customers
    }

    /**
     * Selects the link rows for one location, sorted by customer_id, through contentResolver2.
     */
    private fun queryCustomerLocations(locationId: Int): Cursor? {
        val selection = "location_id == ?"
        val selectionArgs = arrayOf(locationId.toString())
        val sortOrder = "customer_id ASC"
        return contentResolver2.query(CanaryCustomerLocationContentProvider.d,
                                      null,
                                      selection,
                                      selectionArgs,
                                      sortOrder)
    }

    /**
     * Same query as queryCustomerLocations but through the given Context's resolver, for callers
     * that run inside the coroutine scope.
     */
    private fun queryLocationCursor(context: Context, locationId: Int): Cursor? {
        val contentResolver = context.contentResolver
        val selection = "location_id == ?"
        val selectionArgs = arrayOf(locationId.toString())
        val sortOrder = "customer_id ASC"
        return contentResolver.query(CanaryCustomerLocationContentProvider.d,
                                     null,
                                     selection,
                                     selectionArgs,
                                     sortOrder)
    }

    /**
     * Maps the row at the cursor's current position, so the caller must have moved the cursor onto
     * a row first.
     */
    private fun cursorToCustomer(cursor: Cursor): UserProfile? = UserProfile().apply {
        with(cursor) {
            userId = getInt(getColumnIndex("customer_id"))
            created = getString(getColumnIndex("created"))
            email = getString(getColumnIndex("email"))
            firstName = getString(getColumnIndex("first_name"))
            lastLocationChange = getString(getColumnIndex("last_location_change"))
            lastName = getString(getColumnIndex("last_name"))
            notificationSound = getString(getColumnIndex("notifications_sound"))
            phone = getString(getColumnIndex("phone"))
            resourceUri = getString(getColumnIndex("resource_uri"))
            username = getString(getColumnIndex("username"))
            // Integer columns become Booleans by treating any value above zero as true.
            celsius = getInt(getColumnIndex("celsius")) > 0
            countryIdentifier = getString(getColumnIndex("dial_code"))
            languagePreference = getString(getColumnIndex("language_preference"))
            hasSeenDataSharePrompt = getInt(getColumnIndex("has_seen_data_share_prompt")) > 0
            activeAlarm = getInt(getColumnIndex("active_alarm")) > 0
            phoneVerified =  getInt(getColumnIndex("phone_verified")) > 0
            emailVerified = getInt(getColumnIndex("email_verified")) > 0
        }
    }

    private fun cursorToCustomerSettings(cursor: Cursor): CustomerSettings {
        val customerSettings = CustomerSettings()
        // The customer field is rebuilt as a resource path; a customer_id of 42 becomes
        // "/v1/customers/42".
        customerSettings.customer = "/v1/customers/${cursor.getInt(cursor.getColumnIndex("customer_id"))}"
        customerSettings.safetrekConnected = cursor.getInt(cursor.getColumnIndex("safe_track_enabled")) > 0
        customerSettings.displaySafetrekExperience = cursor.getInt(cursor.getColumnIndex("seen_safe_track_experience")) > 0
        return customerSettings
    }

    private fun cursorToLocation(cursor: Cursor): LocationCustomerIds {
        val locationCustomer = LocationCustomerIds()
        locationCustomer.locationId = cursor.getInt(cursor.getColumnIndex("location_id"))
        locationCustomer.customerId = cursor.getInt(cursor.getColumnIndex("customer_id"))
        return locationCustomer
    }

    /**
     * Looks up the signed-in customer by the email saved in LocationPromptPrefs, returning null
     * when no email is saved or no row matches; only the first matching row is used.
     */
    @JvmStatic
    fun findCurrentCustomer(): UserProfile? {
        var customer: UserProfile? = null
        //search by email address
        val email = LocationPromptPrefs.getUserEmail() ?: return null
        // The email is matched with LIKE rather than ==.
        val selection = "email LIKE ?"
        val selectionArgs = arrayOf(email)
        val cursor = contentResolver2.query(CanaryCustomerContentProvider.d,
                                             null,
                                             selection,
                                             selectionArgs,
                                             null)
        customer = if (cursor != null && cursor.moveToFirst()) {
            cursorToCustomer(cursor)
        } else null

        cursor?.close()
        return customer
    }

    /**
     * Only the first row with this customer_id is mapped; null when none exists or the query
     * returns no cursor.
     */
    @JvmStatic
    fun getCustomerById(customerId: Int): UserProfile? {
        var customer: UserProfile? = null
        val selection = "customer_id == ?"
        val selectionArgs = arrayOf(customerId.toString())
        val cursor = contentResolver2.query(CanaryCustomerContentProvider.d,
                                             null,
                                             selection,
                                             selectionArgs,
                                             null)
        customer = if (cursor != null && cursor.moveToFirst())
            cursorToCustomer(cursor)
        else null

        cursor?.close()
        return customer
    }

    /**
     * Marked suspend so loadLocationOwner can call it from its coroutine; the lookup itself runs
     * the query directly.
     */
    @JvmStatic
    suspend fun getCustomerByResourceUri(context: Context, resourceUri: String?): UserProfile? {
        var customer: UserProfile? = null
        val contentResolver = context.contentResolver
        val selection = "resource_uri == ?"
        // toString on a null resourceUri gives the text "null", which is then used as the
        // selection argument.
        val selectionArgs = arrayOf(resourceUri.toString())
        val cursor = contentResolver.query(CanaryCustomerContentProvider.d,
                                            null,
                                            selection,
                                            selectionArgs,
                                            null)
        customer = if (cursor != null && cursor.moveToFirst()) cursorToCustomer(
            cursor) else null

        cursor?.close()
        return customer
    }

    /**
     * Same lookup as findCurrentCustomer but through the given Context's resolver.
     */
    fun getLoggedInCustomer(context: Context): UserProfile? {
        var customer: UserProfile? = null
        val contentResolver = context.contentResolver
        val email = LocationPromptPrefs.getUserEmail() ?: return null
        val selection = "email LIKE ?"
        val selectionArgs = arrayOf(email)
        val cursor = contentResolver.query(CanaryCustomerContentProvider.d,
                                            null,
                                            selection,
                                            selectionArgs,
                                            null)
        customer = if (cursor != null && cursor.moveToFirst()) cursorToCustomer(
            cursor) else null

        cursor?.close()
        return customer
    }

    /**
     * Deletes only link rows matching both ids, leaving the customer's other locations and the
     * profile row itself in place.
     */
    fun removeCustomerFromLocation(context: Context, locationId: Int, customerId: Int) {
        val contentResolver = context.contentResolver
        val selection = "customer_id == ?" + " AND " + "location_id == ?"
        val selectionArgs = arrayOf(customerId.toString(), locationId.toString())
        contentResolver.delete(CanaryCustomerLocationContentProvider.d,
                               selection,
                               selectionArgs)
    }

    /**
     * Passes no selection, so the customer provider receives the delete with no filter.
     */
    fun deleteAllCustomers(context: Context) {
        val contentResolver = context.contentResolver
        contentResolver.delete(CanaryCustomerContentProvider.d, null, null)
    }

    fun loadCustomer(context: Context, customerId: Int): UserProfile? {
        var customer: UserProfile? = null
        val contentResolver = context.contentResolver
        val selection = "customer_id == ?"
        val selectionArgs = arrayOf(customerId.toString())
        val cursor = contentResolver.query(CanaryCustomerContentProvider.d,
                                            null,
                                            selection,
                                            selectionArgs,
                                            null)
        customer = if (cursor != null && cursor.moveToFirst()) cursorToCustomer(
            cursor) else null

        cursor?.close()
        return customer
    }

    /**
     * Removes every customer link for one location and returns the provider's count of deleted
     * rows.
     */
    @JvmStatic
    fun deleteLocationCustomers(context: Context, locationId: Int): Int {
        val contentResolver = context.contentResolver
        val selection = "location_id ==  ?"
        val selectionArgs = arrayOf(locationId.toString())
        return contentResolver.delete(CanaryCustomerLocationContentProvider.d,
                               selection,
                               selectionArgs)
    }

    /**
     * A null customerId becomes the text "null" in the selection argument. The result stays null
     * when the cursor is null or has no rows; only the first row is mapped, and the cursor is
     * closed whenever it exists.
     */
    @JvmStatic
    fun getCustomerSettings(context: Context, customerId: Int?): CustomerSettings? {
        var customerSettings: CustomerSettings? = null
        val contentResolver = context.contentResolver
        val selection = "customer_id ==  ?"
        val selectionArgs = arrayOf(customerId.toString())

        val cursor: Cursor? = contentResolver.query(CanaryCustomerSettingsContentProvider.Contract.getContentUri(),
                                                     null,
                                                     selection,
                                                     selectionArgs,
                                                     null)
        cursor?.let {
            if(it.moveToFirst()){
                customerSettings = cursorToCustomerSettings(it)
            }

            it.close()
        }

        return customerSettings
    }

    /**
     * Each call inserts a row; whether an existing row for the same customer is replaced is
     * decided by the provider.
     */
    @JvmStatic
    fun saveCustomerSettings(context: Context, customerSettings: CustomerSettings) {
        //insert new value
        val contentResolver = context.contentResolver
        val newValues = ContentValues()
        with(newValues) {
            put("customer_id", customerSettings.getCustomerId())
            put("safe_track_enabled", customerSettings.safetrekConnected)
            put("seen_safe_track_experience", customerSettings.displaySafetrekExperience)
        }

        contentResolver.insert(CanaryCustomerSettingsContentProvider.Contract.getContentUri(),
                               newValues)
    }

    /**
     * Asynchronous form of getCustomersAtLocation: the list is filled inside the coroutine and
     * posted once all rows are read. With no stored email nothing is posted, so observers keep
     * their previous value.
     */
    fun loadCustomersAtLocation(context: Context,
                                locationId: Int,
                                customerListLiveData: MutableLiveData<List<UserProfile>>) {

        var customers = mutableListOf<UserProfile>()
        scope.launch {
            val loggedInEmail = LocationPromptPrefs.getUserEmail()
            loggedInEmail?.let {

                val cursor = queryLocationCursor(context, locationId)
                while (cursor?.moveToNext() == true) {
                    val locationCustomers = cursorToLocation(cursor)
                    val customer = getCustomerById(locationCustomers.customerId)
                    customer?.let {
                        if (loggedInEmail.equals(customer.email, true)){
                            customers.add(0, customer)
                        }else {
                            customers.add(customer)
                        }
                    }

                }

                // postValue is used because this runs inside a coroutine, where setValue is not
                // allowed off the main thread.
                customerListLiveData.postValue(customers)
                cursor?.close()
            }
        }

    }

    /**
     * Reads the location, takes its locationOwner value as a resource URI and posts the customer
     * stored under it, which may be null. Nothing is posted when the location or its owner is
     * missing.
     */
    fun loadLocationOwner(context: Context,
                          locationId: Int,
                          customerLiveData: MutableLiveData<UserProfile?>){
        scope.launch {
            LocationDao.findByIdWithContext(context, locationId)
                ?.locationOwner
                ?.let {

                    val owner = getCustomerByResourceUri(context, it)
                    customerLiveData.postValue(owner)
                }

        }
    }
}
