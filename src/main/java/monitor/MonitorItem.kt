package monitor

/** One device of a location as the service-plan screen lists it, with whether the plan covers it. */
class MonitorItem {
    var matchesCustomer: Boolean = false
    var iconResId: Int = 0
    var name: String? = null
    var deviceTypeId: Int = 0
    var uuid: String? = null
    var locationCode: Int = 0
    var hasMembership: Boolean = false
    /** Set when its row is tapped (ServicePlanViewHolder). */
    var selected: Boolean = false

    fun select() {
        selected = true
    }
}
