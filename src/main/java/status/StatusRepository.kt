package status

import app.statuspage.Component
import app.statuspage.ComponentsApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object StatusRepository {
    internal var components: ArrayList<Component> = ArrayList()

    fun getOverallStatus(): StatusLevel {
        // Degraded as soon as one component of the PROD group is not operational
        val prod = components.firstOrNull { it.group && it.name == "PROD" }
        // The group's components name it by its id. With no PROD group, prod?.id is null, so only
        // non-operational components with a null groupId count.
        if (components.any { it.groupId == prod?.id && it.status != StatusLevel.OPERATIONAL.status }) {
            return StatusLevel.DEGRADED
        }
        return StatusLevel.OPERATIONAL
    }

    fun fetchOverallStatus(callback: StatusListener) {
        // Once a fetch fills the list, later calls answer from memory and never refetch; an empty
        // result fetches again next time.
        if (components.isNotEmpty()) {
            callback.onResult(getOverallStatus())
        } else {
            ComponentsApi.fetchComponents().enqueue(StatusCallback(callback))
        }
    }

    interface StatusListener {
        fun onResult(status: StatusLevel)
    }

    private class StatusCallback(private val listener: StatusListener) : Callback<List<Component>> {
        override fun onResponse(call: Call<List<Component>>, response: Response<List<Component>>) {
            if (response.isSuccessful) {
                response.body()?.let {
                    components.clear()
                    components.addAll(it)
                }

                // Runs on any successful response, even with a null body, using whatever
                // components are held. Failed or unsuccessful calls never reach the listener.
                listener.onResult(getOverallStatus())
            }
        }

        override fun onFailure(call: Call<List<Component>>, t: Throwable) { }
    }

    enum class StatusLevel(val status: String) {
        OPERATIONAL("operational"),
        DEGRADED("degraded"),
        UNKNOWN("unknown")
    }
}
