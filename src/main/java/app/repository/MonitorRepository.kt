/*
 * Declares monitor lookups: two site-keyed LiveData calls give Subscription2, and getMonitorItems
 * returns a List directly from a Subscription2 the caller already holds.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.billing.Subscription2
import result.Result
import monitor.MonitorItem

interface MonitorRepository {
    fun getMonitors(site: Int): MutableLiveData<Result<Subscription2>>

    fun getMonitor(site: Int): LiveData<Subscription2>

    fun getMonitorItems(site: Subscription2, location: Int): List<MonitorItem>
}
