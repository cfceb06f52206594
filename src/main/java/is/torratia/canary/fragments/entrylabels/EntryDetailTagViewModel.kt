/*
 * Holds the entry id and exposes its labels through switchMap, so each new id replaces the label
 * stream loaded from HistoryRepository. saveTags passes the chosen labels and the current id to
 * the repository and returns the result as LiveData.
 */
package `is`.torratia.canary.fragments.entrylabels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.repository.HistoryRepository
import javax.inject.Inject

class EntryDetailTagViewModel @Inject constructor(
        private val entryRepository: HistoryRepository
) : ViewModel() {

    val entryId = MutableLiveData<String>()
    val tags = Transformations.switchMap(entryId) { entryId ->
        loadLabels(entryId)
    }

    private fun loadLabels(id: String): LiveData<List<String>> {
        return entryRepository.getHistoryLabels(id)
    }

    fun saveTags(labels: List<String>): LiveData<Result<List<String>>> {
        // With no id set yet, this returns an already-failed result holding NullPointerException
        // and does not call the repository.
        val entryId = this.entryId.value ?: return MutableLiveData(Result.failure(NullPointerException()))
        return entryRepository.getHistoryItems(entryId, labels)
    }
}
