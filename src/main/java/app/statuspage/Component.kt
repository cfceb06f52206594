/*
 * Holds one status-page component as Gson fills it: each field takes the JSON key named in its
 * @SerializedName, and a key missing from the JSON leaves the field at its initializer, so null,
 * false or 0.
 */
package app.statuspage

import com.google.gson.annotations.SerializedName
import java.util.Date

class Component {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("page_id")
    var pageId: String? = null

    @SerializedName("group_id")
    var groupId: String? = null

    @SerializedName("created_at")
    var createdAt: Date? = null

    @SerializedName("updated_at")
    var updatedAt: Date? = null

    @SerializedName("group")
    var group: Boolean = false

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    /**
     * A missing position stays at 0, so it cannot be told apart from a real position of 0.
     */
    @SerializedName("position")
    var position: Int = 0

    @SerializedName("status")
    var status: String? = null

    @SerializedName("showcase")
    var showcase: Boolean = false

    @SerializedName("only_show_if_degraded")
    var onlyShowIfDegraded: Boolean = false

    @SerializedName("automation_email")
    var automationEmail: String? = null

    @SerializedName("start_date")
    var startDate: Date? = null
}
