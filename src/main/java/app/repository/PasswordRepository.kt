/*
 * Declares password reset and change calls; both return LiveData<Result<Void>>, whose Void
 * argument carries no data.
 */
package app.repository

import androidx.lifecycle.LiveData
import result.Result

interface PasswordRepository {
    fun resetPassword(
            password: String,
            confirmPassword: String
    ): LiveData<Result<Void>>

    fun changePassword(
            oldPassword: String,
            newPassword: String,
            login: String
    ): LiveData<Result<Void>>
}
