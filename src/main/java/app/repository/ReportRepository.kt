package app.repository

import androidx.lifecycle.LiveData
import result.Result
import app.model.Reading

interface ReportRepository {
    /**
     * Only getReport emits a nullable Reading, so observers must handle null there.
     */
    fun getReport(
            type: String,
            location: Int
    ): LiveData<Reading?>

    fun getReports(itemId: String): LiveData<Reading>

    fun generateReport(date: String): LiveData<Result<Void>>
}
