/*
 * Shows a location's pause schedules in a swipeable list and lets the user add, edit, delete,
 * switch all of them on or off, or pause for a fixed time. onViewCreated reads the location id and
 * builds the view model before setupViews wires the list. onResume subscribes again to the view
 * model's display list, and each emission refills the shared schedules list that swipes, clicks
 * and DeleteConfirmListener index by position. Schedule changes go out as one view-model call per
 * id, and each call is observed so it can hide the loading indicator. The footer's bottom sheet
 * turns a chosen duration into an end time for pauseUntil.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ScheduleAdapter
import app.analytics.SnowplowTracker
import app.cards.PausedMonitoringViewModel
import app.databinding.SettingsBinding4
import app.dialogs.AlertDialogs
import app.dialogs.DateUtils
import app.dialogs.ViewModelFactories
import app.model.device.StandardOption
import callbacks.RefreshCallbacks
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.ui.views.SwipeTouchListener
import `is`.torratia.canary.ui.widget.CanaryBottomSheet
import models.Schedule
import java.util.concurrent.TimeUnit

class PauseProMonitoringFragment : SettingsFragment(), View.OnClickListener {

    private lateinit var binding: SettingsBinding4
    private lateinit var viewModel: PausedMonitoringViewModel
    /**
     * Holds the rows in list order, and swipe, click and DeleteConfirmListener positions index
     * into it, so it has to match what the adapter shows.
     */
    internal val schedules = mutableListOf<Schedule>()
    /**
     * Set from the location_id argument in onViewCreated and stays 0 until then.
     */
    internal var locationId = 0
    /**
     * The current display-list subscription, kept so the next observeSchedules can detach it
     * before subscribing again.
     */
    private var displayList: LiveData<*>? = null

    override fun initViews() = Unit

    /**
     * Any earlier observer is removed first. Each emission replaces the list's contents. The count and
     * rows update only if the adapter is the ScheduleAdapter that setupViews installs.
     */
    private fun observeSchedules() {
        // Cleared before subscribing again so rows from the earlier subscription do not linger
        // while the new data has not arrived.
        schedules.clear()
        displayList?.removeObservers(viewLifecycleOwner)
        // A fresh LiveData is requested on every call, and this runs on every onResume.
        val liveData = viewModel.loadDisplayList()
        displayList = liveData
        liveData.observe(viewLifecycleOwner, Observer {
            schedules.clear()
            it.forEach { schedule ->
                schedules.add(schedule)
            }
            val adapter = binding.list.adapter
            if (adapter is ScheduleAdapter) {
                binding.count = schedules.size
                // The adapter is handed the fragment's own list object.
                adapter.setItems(schedules)
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Option ids are MuteDuration ordinals, which is how onPageChanged maps a selection back to a
     * duration.
     */
    private fun buildDurationOptions(): MutableList<StandardOption> {
        val durations = mutableListOf<StandardOption>()
        durations.add(StandardOption(MuteDuration.THIRTY_MINUTES.ordinal, getString(R.string.pause_duration_option_30min), null))
        durations.add(StandardOption(MuteDuration.ONE_HOUR.ordinal, getString(R.string.pause_duration_option_1hr), null))
        durations.add(StandardOption(MuteDuration.THREE_HOURS.ordinal, getString(R.string.pause_duration_option_3hr), null))
        return durations
    }

    /**
     * Must run after viewModel is set, because it binds the view model to the layout at the end;
     * clicks on the footer, empty view, action button and toggle all go to this fragment's
     * onClick.
     */
    private fun setupViews() {
        binding.footer.setOnClickListener(this)
        binding.emptyView.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.toggle.setOnClickListener(this)

        val adapter = ScheduleAdapter(requireContext())
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(requireContext())

        // Swiping a row reveals the delete and edit items, and the callback receives the chosen
        // item id and the row's position.
        val touchListener =
            SwipeTouchListener(requireActivity(), binding.list)
                .setMenuItems(R.id.delete, R.id.edit)
                .setSwipeIds(R.id.item_wrapper, R.id.row_view, object : SwipeTouchListener.SwipeListener {
                    override fun onSwipe(menuId: Int, position: Int) {
                        when (menuId) {
                            R.id.delete -> {
                                SnowplowTracker.trackCategoryEvent(
                                    "service_scheduler",
                                    "pm_schedule_delete_swipe",
                                    value = locationId
                                )

                                // Show confirmation dialog
                                val dialog = ProDeleteScheduleFilterDialog.newInstance()
                                // Nothing is removed here; DeleteConfirmListener removes the row
                                // only if the user confirms, and it uses the position captured
                                // now.
                                dialog.setOnConfirmListener(
                                    DeleteConfirmListener(
                                        this@PauseProMonitoringFragment,
                                        position,
                                        adapter
                                    )
                                )
                                dialog.show(parentFragmentManager, dialog.tag)
                            }
                            R.id.edit -> {
                                SnowplowTracker.trackCategoryEvent(
                                    "service_scheduler",
                                    "pm_schedule_edit",
                                    value = locationId
                                )

                                // Opens the edit screen seeded with the swiped schedule.
                                val schedule = schedules[position]
                                val fragment =
                                    ScheduledPauseFragment.newInstanceWithFilter(locationId, schedule)
                                addFragment(fragment, 1)
                            }
                        }
                    }
                })
        // A plain tap on a row does the same as the edit swipe item, including the same analytics
        // event.
        touchListener.setClickListener(object : SwipeTouchListener.ClickListener {
            override fun onItemClick(position: Int) {
                SnowplowTracker.trackCategoryEvent(
                    "service_scheduler",
                    "pm_schedule_edit",
                    value = locationId
                )

                val schedule = schedules[position]
                val fragment =
                    ScheduledPauseFragment.newInstanceWithFilter(locationId, schedule)
                addFragment(fragment, 1)
            }
        })
        binding.list.addOnItemTouchListener(touchListener)

        binding.viewModel = viewModel
    }

    // Sends every day of every schedule again with the given resume flag
    private fun updateAllSchedules(resume: Boolean) {
        // Loading is shown once here and hidden by the first pauseNamedRange response.
        showLoading(true, null)

        // Each schedule's ids and days are paired by index, so days must hold at least as many
        // entries as ids, and unrestricted must be non-null or the !! throws. For example, ids [7,
        // 8] with days [1, 2] make two calls, (7, day 1) and (8, day 2).
        schedules.forEach {
            val days = it.days
            val scheduleIds = it.ids
            val size = scheduleIds.size
            for (i in 0 until size) {
                val id = scheduleIds[i]
                val day = days[i]
                updateSchedule(
                    locationId,
                    id,
                    day,
                    it.name,
                    it.startTime,
                    it.endTime,
                    it.unrestricted!!,
                    resume
                )
            }
        }
    }

    private fun updateSchedule(
        locationId: Int,
        scheduleId: Int,
        day: Int?,
        name: String?,
        startTime: String?,
        endTime: String?,
        unrestricted: Boolean,
        resume: Boolean
    ) {
        // Every call observes its own LiveData, so a schedule with several ids has one observer
        // per request.
        val liveData = viewModel.pauseNamedRange(
            locationId,
            scheduleId,
            day,
            name,
            startTime,
            endTime,
            unrestricted,
            resume
        )
        // Any result hides loading.
        liveData.observe(viewLifecycleOwner, Observer {
            when (it.isSuccess) {
                true -> {
                    showLoading(false, null)
                }
                false -> {
                    showLoading(false, null)
                }
            }
        })
    }

    /**
     * Reached from DeleteConfirmListener through removeSchedule, once per id. It never shows
     * loading itself: success hides whatever loading is showing, and failure leaves the screen as
     * it is.
     */
    private fun deleteSchedule(locationId: Int, scheduleId: Int) {
        val liveData = viewModel.resumeDay(locationId, scheduleId)
        liveData.observe(viewLifecycleOwner,
            Observer {
                when (it.isSuccess) {
                    true -> {
                        showLoading(false, null)
                    }
                    false -> {}
                }
            })
    }

    override fun getScreenName(): String {
        return "pause_option"
    }

    override fun onSettingsReset() {
        // NOOP
    }

    override fun onResume() {
        super.onResume()
        fragmentNavigator.setRightButtonVisible(false)
        fragmentNavigator.setLeftButtonVisible(true)
        fragmentNavigator.setHeaderTitle(R.string.sensor)
        fragmentNavigator.setHeaderStyle(0)

        observeSchedules()

        // Repeated on each resume with the id read in onViewCreated.
        viewModel.setLocationId(locationId)

        binding.invalidateAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsBinding4.inflate(inflater)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment has no arguments, and a bundle without
        // location_id gives 0.
        locationId = requireArguments().getInt("location_id")

        val factory = ViewModelFactories.pauseScheduleFactory(requireContext(), locationId)
        // Built before setupViews, which reads viewModel; the factory receives the location id up
        // front.
        viewModel = ViewModelProvider(this, factory).get(PausedMonitoringViewModel::class.java)

        setupViews()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Both the action button and the empty view open a blank schedule screen.
            binding.actionButton, binding.emptyView -> {
                SnowplowTracker.trackCategoryEvent(
                    "service_scheduler",
                    "pm_schedule_add_new",
                    value = locationId
                )

                val fragment = ScheduledPauseFragment.newInstance(locationId)
                addFragment(fragment, 1)
            }
            binding.toggle -> {
                // With no schedules the toggle has nothing to switch, so tapping it opens the
                // create screen instead. This also keeps updateAllSchedules from showing a loading
                // indicator that no response would hide.
                if (schedules.isEmpty()) {
                    val fragment = ScheduledPauseFragment.newInstance(locationId)
                    addFragment(fragment, 1)
                } else {
                    // Checked sends resume false for every schedule and shows the add button;
                    // unchecked sends resume true and hides it.
                    val checked = binding.toggle.isChecked
                    when (checked) {
                        true -> {
                            SnowplowTracker.trackCategoryEvent(
                                "service_scheduler",
                                "pm_service_toggle_on",
                                value = locationId
                            )

                            updateAllSchedules(false)
                            binding.actionButton.visibility = View.VISIBLE
                        }
                        false -> {
                            SnowplowTracker.trackCategoryEvent(
                                "service_scheduler",
                                "pm_service_toggle_off",
                                value = locationId
                            )

                            updateAllSchedules(true)
                            binding.actionButton.visibility = View.GONE
                        }
                    }
                }
            }
            binding.footer -> {
                SnowplowTracker.trackCategoryEvent(
                    "pm_settings",
                    "pm_temp_pause",
                    value = locationId
                )

                // The sheet lists the three durations, and its listener's onPageChanged receives
                // the chosen option id, while refresh and done do nothing.
                val bottomSheet = CanaryBottomSheet.newInstance()
                bottomSheet.options = buildDurationOptions()
                bottomSheet.messageText = getString(R.string.pause_durations_header)
                bottomSheet.buttonText = getString(R.string.done)
                bottomSheet.listener = object : RefreshCallbacks {
                    override fun onRefresh() {
                        // NOOP
                    }

                    override fun onDone() {
                        // NOOP
                    }

                    override fun onPageChanged(selected: Int) {
                        // Negative ids are ignored, so nothing is paused or shown.
                        if (selected < 0) return

                        // The defaults describe a one-hour pause but pause starts at 0, so an id
                        // matching none of the three ordinals ends at the current time with
                        // muteDuration ONE_HOUR.
                        val until = DateUtils.now()
                        var pause = 0L
                        var muteDuration = MuteDuration.ONE_HOUR
                        var message = String.format(
                            getString(R.string.pause_until_alert_title_format),
                            getString(R.string.pause_duration_option_1hr)
                        )
                        when (selected) {

                            MuteDuration.THIRTY_MINUTES.ordinal -> {
                                SnowplowTracker.trackCategoryEvent(
                                    "pm_settings",
                                    "pm_pause_30min",
                                    value = locationId
                                )

                                pause = TimeUnit.MINUTES.toMillis(30L)

                                message = String.format(
                                    getString(R.string.pause_until_alert_title_format),
                                    getString(R.string.pause_duration_option_30min)
                                )
                                muteDuration = MuteDuration.THIRTY_MINUTES
                            }
                            // muteDuration already defaults to ONE_HOUR, so this branch only sets
                            // the length and the message.
                            MuteDuration.ONE_HOUR.ordinal -> {
                                SnowplowTracker.trackCategoryEvent(
                                    "pm_settings",
                                    "pm_pause_1hr",
                                    value = locationId
                                )

                                pause = TimeUnit.HOURS.toMillis(1L)
                                message = String.format(
                                    getString(R.string.pause_until_alert_title_format),
                                    getString(R.string.pause_duration_option_1hr)
                                )
                            }
                            MuteDuration.THREE_HOURS.ordinal -> {
                                SnowplowTracker.trackCategoryEvent(
                                    "pm_settings",
                                    "pm_pause_3hr",
                                    value = locationId
                                )

                                pause = TimeUnit.HOURS.toMillis(3L)
                                message = String.format(
                                    getString(R.string.pause_until_alert_title_format),
                                    getString(R.string.pause_duration_option_3hr)
                                )
                                muteDuration = MuteDuration.THREE_HOURS
                            }
                        }

                        // Moves the end forward by the chosen length; for example, three hours
                        // adds 10,800,000 ms, so a pause chosen at 10:00 ends at 13:00, and that
                        // time fills the confirmation text.
                        until.time += pause
                        val endTime = DateUtils.formatTime(until)
                        val alertMessage = String.format(
                            requireContext().getString(R.string.mute_sensor_confirmation_message),
                            endTime
                        )

                        // The view model gets both the end moment and the duration choice, and the
                        // alert is shown right after without waiting for a result.
                        viewModel.pauseUntil(until, muteDuration)

                        AlertDialogs.showAlert(requireContext(), null, message, alertMessage, null, 0)
                    }
                }
                bottomSheet.show(parentFragmentManager, bottomSheet.tag)
            }
        }
    }

    companion object Factory {
        /**
         * Stores the location id under the key that onViewCreated reads.
         */
        fun newInstance(locationId: Int) =
            PauseProMonitoringFragment().apply {
                arguments = bundleOf(
                    "location_id" to locationId
                )
            }

        /**
         * Lets DeleteConfirmListener reach the private deleteSchedule, which a companion object
         * may call on an instance of its own class.
         */
        fun removeSchedule(fragment: PauseProMonitoringFragment, locationId: Int, id: Int) {
            fragment.deleteSchedule(locationId, id)
        }
    }
}
