/*
 * Lets the user create, edit or delete a named pause schedule, a start and end time applied to a
 * set of weekdays for one location. onViewCreated reads the location id and an optional
 * JSON-encoded Schedule from the arguments, builds the view model, starts loading existing
 * schedules and fills the form; a supplied Schedule puts the screen into edit mode. onClick
 * handles the time labels, the all-day toggle and the delete/cancel text. Apply posts a
 * LocationEvent that comes back to onSaveEvent through the event bus, which is registered only
 * between onStart and onStop. onSaveEvent validates the form, checks it against the loaded
 * schedules for overlaps, then issues view model calls and closes the screen when one succeeds.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.SnowplowTracker
import bus.Subscribe
import app.cards.PausedMonitoringViewModel
import app.databinding.CalendarSelectorBinding
import app.dialogs.DateUtils
import app.dialogs.DialogFactory
import app.dialogs.EventBus
import app.dialogs.GsonHelper
import app.dialogs.TimePickerDialogs
import app.dialogs.ViewModelFactories
import events.LocationChangedEvent
import events.LocationEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsFragment
import models.Schedule
import `is`.torratia.canary.ui.views.CustomCalendarSelectorView
import `is`.torratia.canary.ui.views.EditTextWithLabel
import models.ScheduleFilter

// The schedule's name as typed (EditTextWithLabel's input), and the day picker's selection as
// the screen sets and reads it (CustomCalendarSelectorView.selectedDays, its circles checked).
private val EditTextWithLabel.text: String get() = inputText
/**
 * The getter returns a copy, and the setter clears selectedDays first so earlier picks are not
 * kept alongside the new ones.
 */
private var CustomCalendarSelectorView.selections: ArrayList<Int>
    get() = ArrayList(selectedDays)
    set(days) { selectedDays.clear(); setSelections(days) }

class ScheduledPauseFragment : SettingsFragment(), View.OnClickListener {

    /**
     * Stays 0 until onViewCreated reads the "location_id" argument, and is passed to the
     * per-schedule view model calls and analytics events.
     */
    private var locationId = 0
    /**
     * Set only in setupViews when a Schedule was supplied, and decides the save path, the
     * Delete/Cancel behaviour, the overlap skip and the screen name.
     */
    private var editing = false

    lateinit var viewModel: PausedMonitoringViewModel
    /**
     * Existing pause schedules gathered by loadSchedules for the overlap check; the code here
     * appends to it and never clears it.
     */
    var schedules: MutableList<ScheduleFilter> = ArrayList()
    /**
     * The schedule being edited, decoded from the arguments; index i of its ids list pairs with
     * index i of its days list.
     */
    private var filter: Schedule? = null

    private lateinit var binding: CalendarSelectorBinding
    /**
     * Holds the pending start and end times; setupViews creates it, the time pickers update it and
     * onSaveEvent reads it.
     */
    lateinit var scheduleFilter: ScheduleFilter

    /**
     * A range that spans midnight fails this check, and save then shows the invalid-times dialog.
     */
    private val isTimesValid: Boolean
        get() = !scheduleFilter.spansMidnight()

    private fun updateSchedule(
            locationId: Int,
            scheduleId: Int,
            day: Int?,
            name: String,
            startTime: String,
            endTime: String,
            unrestricted: Boolean,
            weekly: Boolean
    ) {
        // On success hides progress, closes the settings panel and pops the screen; on failure it
        // only hides progress, so the user stays on the form. An edit can start several of these
        // calls, and each success runs the close steps.
        viewModel.pauseNamedRange(locationId, scheduleId, day, name, startTime, endTime, unrestricted, weekly)
                .observe(viewLifecycleOwner, Observer { result ->
                    if (result.isSuccess) {
                        showProgress(false, null)
                        host.closeSettings()
                        requireActivity().onBackPressed()
                    } else if (result.isFailure) {
                        showProgress(false, null)
                    }
                })
    }

    private fun createSchedule(
            locationId: Int,
            day: Int,
            name: String,
            startTime: String,
            endTime: String,
            unrestricted: Boolean,
            weekly: Boolean
    ) {
        // Adds a pause for one weekday added during an edit; unlike the other calls here it is
        // observed with the fragment itself as lifecycle owner.
        viewModel.pauseDay(locationId, day, name, startTime, endTime, unrestricted, weekly).observe(this, Observer { result ->

            if (result.isSuccess) {
                showProgress(false, null)
                host.closeSettings()
                requireActivity().onBackPressed()
            } else if (result.isFailure) {
                showProgress(false, null)
            }

        })
    }

    private fun deleteSchedule(locationId: Int, scheduleId: Int) {
        // Removes one backend schedule by id; used for days dropped during an edit and for every
        // id on Delete.
        viewModel.resumeDay(locationId, scheduleId).observe(viewLifecycleOwner, Observer { result ->

            if (result.isSuccess) {
                showProgress(false, null)
                host.closeSettings()
                requireActivity().onBackPressed()
            } else if (result.isFailure) {
                showProgress(false, null)
            }
        })
    }

    /**
     * Fetches the existing pause schedules used by the overlap check on save.
     */
    private fun loadSchedules() {
        // Results arrive asynchronously and are appended to schedules. Entries without an expiry
        // are kept; expiring ones only when DateUtils finds the parsed expiry not expired and
        // upcoming.
        viewModel.loadPauseSchedules(locationId).observe(viewLifecycleOwner) { l1 ->
            if (l1.isSuccess) {
                for (l2 in l1.getOrThrow()) {
                    if (l2.expires == null) {
                        schedules.add(l2)
                    } else if (!DateUtils.isExpired(DateUtils.parseDate(l2.expires)) && DateUtils.isUpcoming(
                                    DateUtils.parseDate(l2.expires))
                    ) {
                        schedules.add(l2)
                    }
                }
            }
        }
    }

    /**
     * Returns true if the pending time range overlaps any existing pause
     * schedule on one of the selected days. In edit mode the schedules being
     * edited are skipped.
     */
    private fun hasOverlap(pendingStart: String, pendingEnd: String, selectedDays: List<Int>): Boolean {
        // Until loadSchedules delivers, schedules is empty and the loop finds no overlap.
        for (other in schedules) {
            // Skips the edited schedule's own entries so it cannot conflict with its earlier
            // version.
            if (editing && filter?.ids?.contains(other.scheduleId) == true) continue
            val daysMatch = selectedDays.any { it == other.day }
            if (!daysMatch) continue
            val otherStart = DateUtils.formatTime(other.startTime)
            val otherEnd = DateUtils.formatTime(other.endTime)
            // Times are compared as strings, which is why the stored values go through formatTime
            // first. Equal starts or ends, either pending end strictly inside, or the pending
            // range enclosing the other all count. Ranges that only touch do not: pending
            // 08:00–09:00 against 09:00–10:00 fails every test, since 09:00 > 09:00 is false.
            val startsInside = pendingStart == otherStart
                    || pendingEnd == otherEnd
                    || pendingStart > otherStart && pendingStart < otherEnd
                    || pendingEnd > otherStart && pendingEnd < otherEnd
                    || pendingStart < otherStart && pendingEnd > otherEnd
            if (startsInside) return true
        }
        return false
    }

    /**
     * Runs when Apply posts a LocationEvent. The checks run in this order: unchanged edit, empty
     * form, missing name, no days, invalid times, overlap. Each failing check returns before
     * anything is saved.
     */
    @Subscribe
    fun onSaveEvent(event: LocationEvent) {
        // Stays false outside edit mode; in edit mode any changed field sets it.
        var dirty = false
        val title: String? = binding.titleField.text
        val startTime: String? = scheduleFilter.startTime
        val endTime: String? = scheduleFilter.endTime
        val selectedDays = binding.calendarSelector.selectedDays
        val unrestricted = binding.allDayToggle.isChecked

        if (editing) {
            if (title != filter?.name) dirty = true
            if (startTime != filter?.startTime) dirty = true
            if (endTime != filter?.endTime) dirty = true
            if (selectedDays != filter?.days) dirty = true
            if (filter?.unrestricted != unrestricted) dirty = true

            // An edit with nothing changed closes the screen without sending a request.
            if (!dirty) {
                showProgress(false, null)
                host.closeSettings()
                requireActivity().onBackPressed()
                return
            }
        }
        // Nothing entered: close without saving.
        if (title.isNullOrEmpty() && selectedDays.isNullOrEmpty()) {
            host.closeSettings()
            requireActivity().onBackPressed()
            return
        }
        // Reached only when one of name or days is filled, so each dialog reports a single missing
        // field.
        if (title.isNullOrEmpty()) {
            SnowplowTracker.trackCategoryEvent("service_scheduler", "error_name_missing", value = locationId)
            DialogFactory.showOptionsDialog(requireContext(), null, null, null,
                    null, getString(R.string.snowplow_pm_error_name_dialog_title), "", getString(R.string.close), null)
            return
        }

        if (selectedDays.isEmpty()) {
            SnowplowTracker.trackCategoryEvent("service_scheduler", "error_day_of_week", value = locationId)
            DialogFactory.showOptionsDialog(requireContext(), null, null, null,
                    null, getString(R.string.snowplow_pm_error_day_dialog_title), "", getString(R.string.close), null)
            return
        }

        if (!isTimesValid) {
            SnowplowTracker.trackCategoryEvent("service_scheduler", "error_invalid_times", value = locationId)
            DialogFactory.showOptionsDialog(requireContext(), null, null, null,
                    null, getString(R.string.snowplow_pm_error_times_dialog_title), "", getString(R.string.close), null)
            return
        }

        // Reads schedules, which are loaded asynchronously in loadSchedules().
        if (hasOverlap(scheduleFilter.startTime!!, scheduleFilter.endTime!!, selectedDays)) {
            SnowplowTracker.trackCategoryEvent("service_scheduler", "error_overlapping", value = locationId)
            DialogFactory.showSimpleDialog(requireContext(), null, null, getString(R.string.error_pm_overlaps),
                    "", getString(R.string.close), null)
            return
        }

        // Reconciles old and new days by index, with ids[i] belonging to days[i]. Example: days
        // [1, 3] with ids [10, 11] and selection [3, 5] updates id 11 for day 3, deletes id 10 and
        // creates day 5.
        if (editing && dirty) {
            showProgress(true, null)
            val days = filter?.days!!
            val ids: List<Int> = filter?.ids!!
            for (i in ids.indices) {
                if (selectedDays.contains(days[i])) {
                    updateSchedule(locationId, ids[i], days[i], title, startTime!!, endTime!!, unrestricted, false)
                } else {
                    deleteSchedule(locationId, ids[i])
                }
            }
            // Days selected now but absent from the original schedule get new schedules.
            for (day in selectedDays) {
                if (!days.contains(day)) createSchedule(
                        locationId,
                        day,
                        title,
                        startTime!!,
                        endTime!!,
                        unrestricted,
                        false
                )
            }
        } else if (!editing) {
            // A new schedule is sent in one call covering all selected days.
            showProgress(true, null)
            viewModel.pauseSelectedDays(
                    selectedDays,
                    title,
                    startTime!!,
                    endTime!!,
                    unrestricted,
                    false
            )
                    .observe(viewLifecycleOwner, Observer { result ->
                        if (result.isSuccess) {
                            showProgress(false, null)
                            host.closeSettings()
                            requireActivity().onBackPressed()
                        } else if (result.isFailure) {
                            showProgress(false, null)
                        }
                    })
        }
    }

    override fun getScreenName(): String {
        // editing is set in setupViews, so the name reflects edit mode only after the views are
        // set up.
        return if (editing) "pause_schedule_delete" else "pause_scheduler"
    }

    override fun onClick(view: View?) {
        // By view: the layout's start and end labels and Apply have no id to tell them apart.
        // The binding shows the start in endLabel and the end in startLabel, so each label opens
        // the picker of the time it shows.
        if (view === binding.endLabel) { // Pick Start Time
            // Opens the picker seeded with the current start time; the chosen time is stored and
            // the label shows its local form.
            TimePickerDialogs.showTimePicker(
                    "${scheduleFilter.startTime}",
                    requireContext(),
                    object : TimePickerDialogs.TimeSelectionCallback {
                        override fun onTimeSelected(time: String) {
                            this@ScheduledPauseFragment.scheduleFilter.startTime = time
                            binding.endLabel.text = scheduleFilter.getLocalStartTime()
                        }
                    }
            )
        } else if (view === binding.startLabel) { // Pick End Time
            TimePickerDialogs.showTimePicker(
                    "${scheduleFilter.endTime}",
                    requireContext(),
                    object : TimePickerDialogs.TimeSelectionCallback {
                        override fun onTimeSelected(time: String) {
                            this@ScheduledPauseFragment.scheduleFilter.endTime = time
                            binding.startLabel.text = scheduleFilter.getLocalEndTime()
                        }
                    })
        } else if (view === binding.helperText) { // Delete when editing, otherwise cancel
            // Deletes every id of the edited schedule, and each successful delete closes the
            // screen.
            if (editing) {
                SnowplowTracker.trackCategoryEvent("service_scheduler", "pm_schedule_delete", value = locationId)
                val ids = filter?.ids
                if (!ids.isNullOrEmpty()) {
                    for (scheduleId in ids) {
                        deleteSchedule(locationId, scheduleId)
                    }
                }
            } else {
                SnowplowTracker.trackCategoryEvent("service_scheduler", "pm_schedule_cancel", value = locationId)
                host.closeSettings()
                requireActivity().onBackPressed()
            }
        } else if (view === binding.pickerContainer) { // Unrestricted All Day
            // Flips the all-day flag that onSaveEvent saves as unrestricted.
            binding.allDayToggle.toggle()
        } else if (view === binding.applyButton) { // Save (onSaveEvent)
            // Save goes through the event bus, so it reaches onSaveEvent only while the onStart
            // registration holds.
            EventBus.post(LocationEvent())
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = CalendarSelectorBinding.inflateView(inflater)
        // Lets data binding observe with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sets up the header each time the screen resumes, then posts a LocationChangedEvent for
        // this location.
        host.setMenuVisible(false)
        host.setBackVisible(true)
        host.setHeaderTitle(R.string.title_pause_schedule)
        host.headerIndex = 0
        EventBus.post(LocationChangedEvent(locationId, requireActivity().applicationContext))
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits onSaveEvent to the started period.
        EventBus.register(this)
        host.refreshHeader()
    }

    override fun onStop() {
        EventBus.unregister(this)
        super.onStop()
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are required, and the factory methods in the companion set them.
        locationId = this.arguments!!.getInt("location_id")

        // A selected_filter string puts the screen into edit mode later, in setupViews.
        if (arguments?.getString("selected_filter") != null) {
            filter = GsonHelper.fromJson(arguments?.getString("selected_filter"), Schedule::class.java)
        }

        // Built after locationId is read because the factory takes it, and before loadSchedules,
        // which uses the view model.
        val factory = ViewModelFactories.createPauseScheduleFactory(requireContext(), locationId)
        viewModel = ViewModelProvider(this, factory).get(PausedMonitoringViewModel::class.java)
        loadSchedules()

        setupViews()

    }

    private fun setupViews() {
        //SELECT START TIME
        binding.startLabel.setOnClickListener(this)

        //SELECT END TIME
        binding.endLabel.setOnClickListener(this)

        binding.reminderContainer.setOnClickListener(this)

        binding.pickerContainer.setOnClickListener(this)

        //SELECT DAY
        binding.calendarSelector.setOnClickListener(this)

        binding.applyButton.setOnClickListener(this)

        //DELETE / CANCEL BUTTON
        binding.helperText.setOnClickListener(this)


        // Created before either branch, so the time pickers and validation always have an
        // instance.
        scheduleFilter = ScheduleFilter.createDefault()
        if (filter != null) {
            editing = true
            binding.setDateRange(filter)
            binding.setEnabled(true)
            binding.helperText.setText(R.string.delete)
            // Edit mode copies the stored days, times and all-day flag into the form; the times go
            // through formatTime, the same form the overlap check compares.
            binding.calendarSelector.selections = filter?.days as ArrayList<Int>
            scheduleFilter.startTime = DateUtils.formatTime(filter?.startTime)
            scheduleFilter.endTime = DateUtils.formatTime(filter?.endTime)
            binding.allDayToggle.isChecked = filter?.unrestricted ?: false
        } else {
            binding.setLabel(scheduleFilter.getLocalStartTime())
            // A new schedule starts with today's weekday selected and the default start time on
            // the label.
            binding.calendarSelector.selections = arrayListOf<Int>(DateUtils.currentDayOfWeek())
        }

    }

    companion object {
        /**
         * Create mode: only location_id is stored.
         */
        fun newInstance(localtionId: Int): ScheduledPauseFragment {
            val frag = ScheduledPauseFragment()
            val args = Bundle()
            args.putInt("location_id", localtionId)
            frag.arguments = args
            return frag
        }

        /**
         * A non-null filter is stored as JSON under selected_filter and decoded in onViewCreated
         * for edit mode; a null filter gives the same screen as newInstance.
         */
        fun newInstanceWithFilter(locationId: Int, filter: Schedule?): ScheduledPauseFragment {
            val frag = ScheduledPauseFragment()
            val args = Bundle()
            args.putInt("location_id", locationId)
            if (filter != null) {
                args.putString("selected_filter", GsonHelper.toJson(filter))
            }
            frag.arguments = args
            return frag
        }
    }
}
