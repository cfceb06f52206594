package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ScheduleFilterEntity(
        @PrimaryKey
        var id: Int = 0,

        var locationId: Int?,

        var day: Int = 0,

        var name: String?,

        var start: String?,

        var end: String?,

        var expires: String?,

        var repeats: Boolean?,

        var disabled: Boolean?
)
