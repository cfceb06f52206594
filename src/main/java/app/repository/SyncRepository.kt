/*
 * Declares one refresh call; RepositoryModule backs it with DeviceTokenRepositoryImpl.
 */
package app.repository

import androidx.lifecycle.LiveData
import result.Result

interface SyncRepository {
    fun refresh(): LiveData<Result<Void?>>
}
