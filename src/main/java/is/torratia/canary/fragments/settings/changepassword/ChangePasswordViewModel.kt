/*
 * Exposes the password-change request to the fragment by passing both strings straight through to
 * the repository's updateSetting.
 */
package `is`.torratia.canary.fragments.settings.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository.SiteRepository
import javax.inject.Inject

class ChangePasswordViewModel @Inject constructor(
    private val customerRepository: SiteRepository
) : ViewModel() {

    /**
     * The repository's LiveData is returned unchanged, so any caching and threading are decided by
     * the repository.
     */
    fun changePassword(olderPassword: String, newPassword : String): LiveData<Result<Void>> {
      return   customerRepository.updateSetting(olderPassword,newPassword)
    }
}
