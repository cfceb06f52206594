/*
 * StackViewModel holds the state of one location's fragment stack. setup creates the
 * ProfileAdapter, loads the location from LocationDao, and records the back-button and animation
 * flags. Before setup runs, location is null, so fetchLocationItems and loadItems query location
 * id 0. select records the chosen target and publishes it through selection.
 */
package app.cards

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model2.Target
import app.adapters.ProfileAdapter
import app.api.model.LocationModel
import app.repository.EventRepository
import `is`.torratia.canary.fragments.StackFragment
import models.CustomerRef
import services.database.LocationDao

class StackViewModel(private val context: Context, private val repository: EventRepository) : ViewModel() {
  private var location: LocationModel? = null
  var stackController: ProfileAdapter? = null
    private set
  var selected: Target? = null
    private set
  var showBack = false
  var animated = false

  val selection = MutableLiveData<Target>()

  fun fetchLocationItems(itemId: Int): MutableLiveData<Result<Void>> {
    // Uses 0 as the location id when setup has not run or LocationDao found nothing.
    return repository.markEventsRead(location?.id ?: 0, itemId)
  }

  fun setup(fragmentStack: StackFragment.FragmentHost, viewLifecycleOwner: LifecycleOwner, fragmentManager: FragmentManager, locationId: Int, showBack: Boolean, noAnimation: Boolean = false) {
    this.stackController = ProfileAdapter(viewLifecycleOwner, context, fragmentStack, this, fragmentManager)

    this.location = LocationDao.findById(locationId)

    this.stackController?.setSelected(this.location)
    this.showBack = showBack
    this.animated = !noAnimation
  }

  fun loadItems(itemId: Int): MutableLiveData<Result<List<CustomerRef>>> {
    val data = MediatorLiveData<Result<List<CustomerRef>>>()
    var eventsAdded = false

    // The summaries are forwarded only when some item's customerId equals itemId. The first
    // summary emission also attaches the events source, and whichever source emits last sets the
    // value.
    data.addSource(repository.getEventSummaries(location?.id ?: 0)) { list ->
      for (item in list) {
        if (item.customerId == itemId) {
          data.value = Result.success(list)
        }
      }
      // The flag ensures the events source is added only once, however many times the summaries
      // emit.
      if (!eventsAdded) {
        eventsAdded = true
        data.addSource(repository.getEvents(location?.id ?: 0, itemId)) {
          data.value = it
        }
      }
    }

    return data
  }

  fun select(target: Target?) {
    this.selected = target
    // postValue allows calls from any thread; selected changes at once, while observers of
    // selection see the target later.
    this.selection.postValue(target)
  }
}
