/*
 * ReadingViewModel passes loading the latest reading for a device URI and id to
 * ReadingDatabaseService, which fills the caller's MutableLiveData.
 */
package app.cards

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.Reading
import services.database.ReadingDatabaseService

class ReadingViewModel(private val context: Context) : ViewModel() {
  fun loadReading(deviceuri: String, id: Int, reading: MutableLiveData<Reading>) {
    ReadingDatabaseService.getLatestReadingLiveData(this.context, deviceuri, id, reading)
  }
}
