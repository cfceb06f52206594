/*
 * Serves a timeline entry's thumbnails, thumbnail URL, per-position devices and match flag. All of
 * them derive from entryData, which setEntry fills. The lazy members build their chains on first
 * access. Each one re-queries its repository whenever a new entry is set.
 */
package viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.api.models.Device
import app.repository2.DeviceRepositoryImpl
import app.repository2.EntryRepositoryImpl
import app.repository2.ProSetupRepositoryImpl
import app.api.models.Entry

class TimelineEntryViewModel(context: Context) : ViewModel() {

    val deviceStateRepository = ProSetupRepositoryImpl.getInstance(context)

    val thumbnailRepository = EntryRepositoryImpl.obtain(context)

    val deviceRepository = DeviceRepositoryImpl.get(context)

    val entryData = MutableLiveData<Entry>()

    /**
     * On each new entry, this removes the previous media source before adding the next one. That
     * way only the latest entry writes the flag. The flag is true only when the returned object's
     * entryId equals the entry's id. A null result gives false.
     */
    private val entryMatchState by lazy {
        MediatorLiveData<Boolean>().also { matchState ->
            var mediaSource: LiveData<*>? = null
            matchState.addSource(entryData) { entry ->
                mediaSource?.let { matchState.removeSource(it) }
                val source = deviceStateRepository.getMediaByName(entry.id)
                mediaSource = source
                matchState.addSource(source) { deviceRep2 ->
                    matchState.value = deviceRep2?.entryId?.equals(entry.id) == true
                }
            }
        }
    }

    val thumbnailUrl: LiveData<String> by lazy {
        // A null id becomes "" before it reaches getHistoryTitle.
        Transformations.switchMap(Transformations.map(entryData) {
            it.id.orEmpty()
        }) {
            thumbnailRepository.getHistoryTitle(it)
        }
    }

    /**
     * Each call builds a new chain, so observers should keep the LiveData it returns.
     */
    fun getDeviceAt(position: Int): LiveData<Device> {
        return Transformations.switchMap(Transformations.map(entryData) {
            // A null device list or an out-of-range position sends "" to getAlertDetail.
            it.devices?.getOrNull(position) ?: ""
        }) {
            deviceRepository.getAlertDetail(it)
        }
    }

    fun setEntry(entry: Entry) {
        entryData.value = entry
    }

    /**
     * Not lazy, so this chain is built at construction.
     */
    val thumbnails = Transformations.switchMap(
        entryData
    ) {
        thumbnailRepository.getHistoryNames(it.id.orEmpty())
    }

    fun getEntryMatch(): MediatorLiveData<Boolean> = entryMatchState

}
