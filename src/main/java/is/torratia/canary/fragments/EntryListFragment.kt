/*
 * Shows a scrolling list of entry cards under a pager of calendar weeks, and can switch between
 * three entry sources held by TimelineViewModel. onViewCreated wires up the list, pager, calendar
 * overlay and mode buttons, and starts observing the view model. onResume and each mode button
 * call rebindEntryObservers, which observes one entry LiveData for the current mode; every list it
 * delivers goes through buildEntryItems into the CardAdapter. The subscription observer stores the
 * account that buildEntryItems reads for its banner and footer cards. The overlay toggles the
 * calendar header, and hiding it resets the pager to its last page once the animation ends.
 */
package `is`.torratia.canary.fragments

import app.analytics.Analytics
import app.adapters.CalendarWeekPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.billing.Subscription2
import callbacks.TickCallback
import ui.cards.CardAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SnapshotPagerBinding
import app.dialogs.DateUtils
import app.dialogs.LocationPromptPrefs
import app.dialogs.TemperatureHelper
import app.dialogs.ViewAnimations
import app.api.models.Entry
import `is`.torratia.canary.R
import `is`.torratia.canary.ui.BaseActivity
import `is`.torratia.canary.util.AppUtils
import `is`.torratia.canary.viewmodel.TimelineViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class EntryListFragment : Hilt_EntryListFragment(), TickCallback {

    /**
     * Current entry source: 1 is timeline, 2 is detail and 3 is starred. Only the three mode
     * buttons change it, and they only set these values, so rebindEntryObservers,
     * updateModeButtons and updateEmptyMessage all branch on them.
     */
    private var viewMode = 1
    private var pagerAdapter: CalendarWeekPagerAdapter? = null

    private var entryAdapter: CardAdapter? = null
    /**
     * Last value from the subscription observer. It stays null until the first emission, and while
     * it is null neither the feedback banner nor the footer card can be built.
     */
    private var account: Subscription2? = null

    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * is inflated.
     */
    private lateinit var binding: SnapshotPagerBinding
    private val viewModel: TimelineViewModel by viewModels()

    /**
     * Each tick re-reads the last stored location id and writes it into the view model, the same
     * way onViewCreated seeds it.
     */
    override fun onTick() {
        viewModel.locationId.value = TemperatureHelper.getLastLocationId()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SnapshotPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // The adapter releases its holders before the fragment finishes destroying.
        entryAdapter?.releaseHolders()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. rebindEntryObservers removes its observers before adding new ones,
        // so repeated resumes do not stack duplicate observers.
        rebindEntryObservers()
    }

    override fun onStart() {
        super.onStart()
        Analytics.trackScreen("timeline")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.snapshotList.overScrollMode = View.OVER_SCROLL_NEVER
        binding.snapshotList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast holds because the layout manager is set to a LinearLayoutManager
                // further down, before any scroll can happen.
                val topRow = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val list = entryAdapter?.currentList
                // When the list is empty the first visible position is RecyclerView.NO_POSITION
                // (-1), and getOrNull turns that into a null entry. A null timestamp is then
                // passed to formatHeaderDate.
                val entry = list?.getOrNull(topRow)
                val subtitle = DateUtils.formatHeaderDate(requireContext(), entry?.timestamp)
                binding.subtitleText.text = subtitle
            }
        })
        // Seeds the location id before the observers below attach.
        viewModel.locationId.value = TemperatureHelper.getLastLocationId()
        viewModel.subscription.observe(viewLifecycleOwner) {
            this@EntryListFragment.account = it
            onAccountUpdated(it)
        }
        // These observers do nothing in their bodies. timelineCms and isOwner are read later
        // through .value in hasSubscription and isOnboardingComplete.
        viewModel.moreBookmarked.observe(viewLifecycleOwner) { }
        viewModel.isOwner.observe(viewLifecycleOwner) { }
        viewModel.timelineCms.observe(viewLifecycleOwner) { }
        // With no item animator, resubmitted card lists redraw without change animations.
        binding.snapshotList.itemAnimator = null
        pagerAdapter = CalendarWeekPagerAdapter(childFragmentManager)
        binding.snapshotPager.adapter = pagerAdapter
        binding.snapshotPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updateWeekLabel(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Opens on the last page, which updateWeekLabel treats as the current week. If there is no
        // adapter it falls back to page 0.
        binding.snapshotPager.currentItem = pagerAdapter?.count?.minus(1) ?: 0
        updateWeekLabel(binding.snapshotPager.currentItem)
        binding.overlayContainer.setOnClickListener {
            // The footer's visibility serves as the open or closed state of the calendar.
            if (binding.footerView.visibility == View.VISIBLE) {
                hideCalendar()
            } else {
                showCalendar()
            }
        }
        binding.overlayContainer.setOnLongClickListener {
            binding.snapshotList.scrollToPosition(0)
            // Returning true consumes the long press, so the click listener above does not also
            // toggle the calendar.
            true
        }

        // Lets list content draw into the list's padding area instead of being clipped at it.
        binding.snapshotList.clipToPadding = false

        binding.menuButton.setOnClickListener{
            // Each mode button only acts when it changes the mode. It logs the toggle, then
            // rebinds so the list comes from the new source.
            if (viewMode != 3) {
                Analytics.trackEvent("timeline", "toggle", null, null, TemperatureHelper.getLastLocationId(), null)
                viewMode = 3
                rebindEntryObservers()
            }
        }
        binding.previousButton.setOnClickListener{
            if (viewMode != 1) {
                Analytics.trackEvent("timeline", "toggle", null, null, TemperatureHelper.getLastLocationId(), null)
                viewMode = 1
                rebindEntryObservers()
            }
        }
        binding.nextButton.setOnClickListener{
            if (viewMode != 2) {
                Analytics.trackEvent("timeline", "toggle", null, null, TemperatureHelper.getLastLocationId(), null)
                viewMode = 2
                rebindEntryObservers()
            }
        }


        updateEmptyMessage()


        entryAdapter = CardAdapter(activity as BaseActivity)
        binding.snapshotList.adapter = entryAdapter
        binding.snapshotList.layoutManager = LinearLayoutManager(requireContext())

        // The returned source is observed with an empty lambda; its results are not used here.
        viewModel.loadTimelineEntries().observe(viewLifecycleOwner) {}}

    private fun rebindEntryObservers() {
        // All three sources are cleared first, so only the source for the current mode can feed
        // buildEntryItems. Without this, a source from an earlier mode would keep overwriting the
        // list.
        viewModel.timelineEntries.removeObservers(viewLifecycleOwner)
        viewModel.detailEntries.removeObservers(viewLifecycleOwner)
        viewModel.starredEntries.removeObservers(viewLifecycleOwner)

        if (viewMode == 1) {
            viewModel.timelineEntries.observe(viewLifecycleOwner) {
                // Null emissions are ignored, so the list shown stays as it was. An empty list,
                // however, goes through and shows the empty state.
                if (it != null) {
                    buildEntryItems(it)
                }
            }
        } else if (viewMode == 2) {
            viewModel.detailEntries.observe(viewLifecycleOwner) {
                if (it != null) {
                    buildEntryItems(it)
                }
            }

        } else /* STARRED */ if (viewMode == 3) {
            viewModel.starredEntries.observe(viewLifecycleOwner) {
                if (it != null) {
                    buildEntryItems(it)
                }
            }
        }
        updateModeButtons(viewMode)
    }


    private fun onAccountUpdated(account: Subscription2) {
        val adapter = pagerAdapter
        if (adapter != null) {
            // The pager is reset only when setTimeframe returns true. The page is set after that
            // call, so it uses the adapter's new count.
            if (adapter.setTimeframe(account)) {
                binding.snapshotPager.invalidate()
                binding.snapshotPager.currentItem = pagerAdapter?.count?.minus(1) ?: 0
                updateWeekLabel(binding.snapshotPager.currentItem)
            }
        }
    }

    private fun updateModeButtons(mode: Int) {
        // For modes 1 to 3, exactly one of the three buttons is selected.
        binding.previousButton.isSelected = mode == 1
        binding.menuButton.isSelected = mode == 3
        binding.nextButton.isSelected = mode == 2
    }


    private fun updateEmptyMessage() {
        // Mode 2 uses the detail texts but reuses the timeline illustration. Mode 3 gets the
        // starred set, and any other mode falls back to the timeline set.
        if (viewMode != 2) {
            if (viewMode != 3) {
                binding.snapshotImage.setImageResource(R.drawable.illustration_empty_timeline)
                binding.titleText.setText(R.string.no_timeline_title)
                binding.timestampText.setText(R.string.no_timeline_description)
            } else {
                binding.snapshotImage.setImageResource(R.drawable.illustration_empty_starred)
                binding.titleText.setText(R.string.no_starred_title)
                binding.timestampText.setText(R.string.no_starred_description)
            }
        } else {
            binding.snapshotImage.setImageResource(R.drawable.illustration_empty_timeline)
            binding.titleText.setText(R.string.no_detail_title)
            binding.timestampText.setText(R.string.no_detail_description)
        }

    }

    // Labels the week shown at this pager page, counted back from the last page
    private fun updateWeekLabel(position: Int) {
        val date = DateUtils.calendarInstance()
        date[Calendar.DAY_OF_WEEK] = date.firstDayOfWeek
        // If Monday is the first day, this lands on Thursday, and that mid-week day decides the
        // month for a week that spans two months. With a count of 10 and a position of 7, the
        // offset is 7 - 9 = -2, so the label is the month of the Thursday two weeks back.
        date.add(Calendar.DAY_OF_WEEK, 3)
        date.add(Calendar.WEEK_OF_MONTH, position - (pagerAdapter?.count?.minus(1) ?: 0))
        // Shown as the month and year of that mid-week day (DateUtils.formatDate is the API form).
        binding.captionText.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date.time)
    }

    private fun showCalendar() {
        Analytics.trackEvent("calendar", "calendar_open", "timeline", null, TemperatureHelper.getLastLocationId(), null)
        // The container is made visible before the overshoot animation starts, so the animation
        // has something to show.
        binding.topContainer.visibility = View.VISIBLE
        binding.subtitleText.visibility = View.VISIBLE
        ViewAnimations.overshootIn(binding.topContainer, 200, 1f)
        ViewAnimations.showDelayed(binding.footerView, 100)
        ViewAnimations.fadeTo(binding.headerView, 0f, 1f, 200)
        // A touch on the header closes the calendar when the gesture ends and passes each event on
        // to the list, so a gesture that starts there still scrolls. Returning true consumes it,
        // and performClick on ACTION_UP keeps click semantics.
        binding.headerView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            binding.snapshotList.onTouchEvent(event)
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                hideCalendar()
            }
            true
        }
    }

    private fun hideCalendar() {
        ViewAnimations.anticipateOutWithListener(binding.topContainer, 200, 1f, 0) {
            // These run in the animation's end callback: the container is removed from layout, the
            // pager goes back to the current week's page and the close event is logged.
            binding.topContainer.visibility = View.GONE
            binding.snapshotPager.currentItem = pagerAdapter?.count?.minus(1) ?: 0
            Analytics.trackEvent("calendar", "calendar_close", "timeline", null, TemperatureHelper.getLastLocationId(), null)
        }
        ViewAnimations.hideDelayed(binding.footerView, 200)
        ViewAnimations.fadeOut(binding.headerView, 200)
        // Clearing the listener stops the header from forwarding touches to the list, or from
        // closing again, once the calendar is hidden.
        binding.headerView.setOnTouchListener(null)
    }


    private fun hasSubscription(): Boolean {
        val value = viewModel.timelineCms.value
        // True only when timelineCms has a value and its isAdVisible returns true. If nothing has
        // been emitted yet, this is false.
        return value?.isAdVisible() == true
    }

    private fun isOnboardingComplete(): Boolean {
        val value = viewModel.isOwner.value
        // A null value counts as false.
        return (value == true)
    }


    /** Home-health entries get the health card; every other entry (motion) the motion card. */
    private fun cardTypeOf(entry: Entry): CardAdapter.CardItem.CardType =
        if (entry.entryType == "homehealth") CardAdapter.CardItem.CardType.HOMEHEALTH_CODE
        else CardAdapter.CardItem.CardType.MOTION_CODE

    private fun buildEntryItems(items: List<Entry>) {
        val locationId = TemperatureHelper.getLastLocationId()
        val cards = ArrayList<CardAdapter.CardItem>()

        // card: feedback banner
        var showBanner = false
        // The banner needs a non-empty list and a known account whose hasNoServiceProfiles is
        // false. The footer below needs it to be true, so the two cards never appear together.
        if ((items.isNotEmpty()) && (account?.hasNoServiceProfiles() == false)) {
            // The prompt shows if it was never shown before, or if it was shown but not dismissed.
            if (!LocationPromptPrefs.wasPromptShown(context)) {
                showBanner = true
            } else if (!LocationPromptPrefs.wasPromptDismissed(context)) {
                showBanner = true
            }
        }
                // For a non-empty list, the card order is: the filter bar, an optional footer, an
                // optional feedback banner, then, for each entry, an optional header followed by
                // its card.
                if (items.isNotEmpty()) {
                    val firstItem = items.first()


                    // card: filter bar
                    
                    val filterItem = CardAdapter.CardItem()
                    filterItem.type = CardAdapter.CardItem.CardType.ENTRY_FILTER_TYPE
                    filterItem.timestamp = firstItem.startTime
                    cards.add(filterItem)

                    // card: footer
                    if (account?.hasNoServiceProfiles() == true) {
                        if (isOnboardingComplete()) {
                                                    if (hasSubscription()) {
                                                        val footerItem = CardAdapter.CardItem()
                                                        footerItem.type = CardAdapter.CardItem.CardType.FOOTER
                                                        footerItem.timestamp = firstItem.startTime
                                                        cards.add(footerItem)
                                                    }
                                                }
                    }
                    

                    if (showBanner) {
                        // card: submit feedback
                        val submitItem = CardAdapter.CardItem()
                        submitItem.type = CardAdapter.CardItem.CardType.SUBMIT_FEEDBACK_CODE
                        submitItem.timestamp = firstItem.startTime
                        cards.add(submitItem)
                    }

                    // snapshots
                    items.forEach {
                        val ms = AppUtils.toEpochMillis(it.startTime)
                        val itemDate = Date(ms)

                        // card: header
                        val headerItem = CardAdapter.CardItem()
                        headerItem.type = CardAdapter.CardItem.CardType.HEADER
                        headerItem.timestamp = itemDate
                        // A header is added only when the entry's start time in milliseconds
                        // differs from the previous card's timestamp. The leading cards carry the
                        // first entry's start time, so the first entry gets no header. For entries
                        // at times A, A and B, only B gets a header.
                        val headerTime = AppUtils.toEpochMillis(cards.lastOrNull()?.timestamp)
                        if (itemDate.time != headerTime) {
                            cards.add(headerItem)
                        }

                        val newItem = CardAdapter.CardItem()
                        newItem.device = it
                        newItem.type = cardTypeOf(it)
                        newItem.timestamp = it.startTime
                        cards.add(newItem)
                    }
                    binding.bottomContainer.visibility = View.GONE
                    binding.snapshotList.visibility = View.VISIBLE
                } else {

                    // With no entries, a footer built from the same three checks can still fill
                    // the list, stamped with the current time. Otherwise the empty state replaces
                    // the list.
                    if (account?.hasNoServiceProfiles() == true && isOnboardingComplete() && hasSubscription()) {
                        val footerItem = CardAdapter.CardItem()
                        footerItem.type = CardAdapter.CardItem.CardType.FOOTER
                        footerItem.timestamp = Date()
                        cards.add(footerItem)
                        binding.bottomContainer.visibility = View.GONE
                        binding.snapshotList.visibility = View.VISIBLE
                    } else {
                        binding.triangleIndicator.alpha = 1f
                        binding.subtitleText.setText(R.string.location_calibrating)
                        binding.bottomContainer.visibility = View.VISIBLE
                        binding.snapshotList.visibility = View.GONE
                        // The empty texts are refreshed here because the mode may have changed
                        // since onViewCreated last set them.
                        updateEmptyMessage()
                    }
                }
                entryAdapter?.displayMode = viewMode
                // The location id was read at the start of this method, so the footer state
                // matches the build it came from, even if a tick changes the stored id during the
                // build.
                entryAdapter?.footerState = locationId
                entryAdapter?.submitList(cards)
    }

}
