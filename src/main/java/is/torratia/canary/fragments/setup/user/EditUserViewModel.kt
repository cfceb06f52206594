/*
 * Passes sign-up from EditUserFragment to the injected SiteRepository and returns its LiveData
 * result unchanged.
 */
package `is`.torratia.canary.fragments.setup.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import api.model.UserProfile
import app.model.device.CountryCode
import app.repository.SiteRepository
import javax.inject.Inject

class EditUserViewModel @Inject constructor(
    private val customerRepository: SiteRepository
) : ViewModel() {

    /**
     * Arguments go to createSite in the same order; countryIdentifier is the code string, and the
     * full CountryCode and countryPicked are passed alongside it.
     */
    fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        phone: String,
        language: String,
        countryIdentifier: String,
        country: CountryCode?,
        countryPicked: Boolean
    ): LiveData<Result<UserProfile>> = customerRepository.createSite(email,
        password, firstName, lastName, phone, language,
        countryIdentifier, country, countryPicked)
}
