/*
 * Stores text labels per entry id and reads them back as a list of names or as one joined string.
 * Reads suspend in the caller, while the write is launched on scope and returns at once.
 */
package services.database

import android.content.Context
import app.entity.LabelEntity
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch

object LabelDatabaseService : AppScope() {

    /**
     * For example, labels "home" and "work" give "home, work", and no labels give an empty string.
     */
    @JvmStatic
    suspend fun createLabelString(context: Context, entryId: String): String {
        return getLabelsForEntryId(context, entryId).joinToString(", ")
    }

    @JvmStatic
    suspend fun getLabelsForEntryId(context: Context, entryId: String): List<String> {
        return AppDatabase
                .getInstance(context)
                ?.itemDao
                ?.getByEntryId(entryId)
                ?.map { it.name } ?: emptyList()
    }

    // Replaces the stored labels of the entry with the given ones
    @JvmStatic
    fun setLabelsForEntryId(context: Context, entryId: String, labels: List<String>) {
        // The database is looked up inside the coroutine, and within one call the old rows are
        // deleted before any new one is inserted.
        scope.launch {
            AppDatabase
                    .getInstance(context)
                    ?.itemDao
                    .run {
                        this?.deleteByEntryId(entryId)
                        labels.forEach {
                            val label = LabelEntity(name = it, entryId = entryId)
                            this?.insert(label)
                        }
                    }
        }
    }
}
