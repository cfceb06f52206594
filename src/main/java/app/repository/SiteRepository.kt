/*
 * Declares site and customer calls returning LiveData, including getSettings, which emits the
 * CustomerSettings model; RepositoryModule backs it with CustomerRepositoryImpl.
 */
package app.repository

import avatar.Avatar
import androidx.lifecycle.LiveData
import api.model.CustomerSettings
import api.model.UserProfile
import app.model.device.CountryCode
import result.Result

interface SiteRepository {
    fun getSites(place: Int): LiveData<List<UserProfile>>

    fun getSite(site: Int): LiveData<UserProfile>

    fun getCurrentSite(): LiveData<UserProfile>

    fun getSettings(): LiveData<CustomerSettings>

    fun renameSite(name: String): LiveData<Result<Void>>

    fun getSiteStatus(site: Int): LiveData<Avatar>

    /**
     * Seven consecutive String parameters let a swapped argument compile unnoticed, so pass them
     * by name; digest is the only nullable one.
     */
    fun createSite(
            firstName: String,
            lastName: String,
            zipCode: String,
            username: String,
            password: String,
            photoUrl: String,
            phone: String,
            digest: CountryCode?,
            grant: Boolean
    ): LiveData<Result<UserProfile>>

    fun deleteSite(site: Int): LiveData<Result<Void>>

    fun updateSetting(key: String, value: String): LiveData<Result<Void>>
}
