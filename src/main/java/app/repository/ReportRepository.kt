package app.repository

import androidx.lifecycle.LiveData
import result.Result
import app.model.Reading

interface ReportRepository {
    /**
     * getReport emits the newest stored reading of the sensor, or a default Reading when none is stored.
     */
    fun getReport(
            type: String,
            location: Int
    ): LiveData<Reading>

    fun getReports(itemId: String): LiveData<Reading>

    fun generateReport(date: String): LiveData<Result<Void?>>
}
