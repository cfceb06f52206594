/*
 * Pages through a tour built by TourPagerAdapter and shows the current page number, the page count
 * and a progress bar that follows the current page. onViewCreated installs the adapter and
 * registers this fragment as the pager's page listener and as the caption's click listener.
 * onPageSelected then updates the counter, the caption text, the progress bar and screen tracking
 * for each page. The caption moves forward one page; on the last page it logs completion with the
 * stored location id and goes back.
 */
package `is`.torratia.canary.fragments.tutorials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import app.analytics.Analytics
import app.adapters.TourPagerAdapter
import app.databinding.PagerLayoutBinding
import app.dialogs.ProgressHelper
import app.dialogs.TemperatureHelper
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.settings.SettingsFragment
import screens.SettingsScreen

class ProMonitoringTourFragment : SettingsFragment(), ViewPager.OnPageChangeListener, View.OnClickListener {

    private lateinit var binding: PagerLayoutBinding
    /**
     * Set from TemperatureHelper.getLastLocationId in onViewCreated and sent with the completion
     * event.
     */
    private var sessionId = 0

    override fun initViews() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PagerLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        fragmentNavigator.setHeaderTitle(R.string.pro_or_higher)
    }

    override fun onTeardown() = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageSelected(position: Int) {
        // ViewPager passes a 0-based position and the counter shows it 1-based, so position 2
        // shows "3".
        binding.titleView.text = "${position + 1}"

        val pageNumberInOneBasedIndex = position + 1
        val numberOfPages = binding.pager.adapter?.count ?: 0

        // With 5 pages, position 4 is the last, so the caption reads done. With no adapter the
        // count is 0, no position equals -1, and the caption stays on next.
        if (position == numberOfPages - 1) {
            binding.captionView.text = getString(R.string.done)
        } else {
            binding.captionView.text = getString(R.string.next_card_title)
        }

        ProgressHelper.animateProgressBar(pageNumberInOneBasedIndex, numberOfPages, binding.root, binding.divider)
        // Only positions 0 to 4 are tracked; any later page sends no screen event.
        when (position) {
            0 -> {
                Analytics.trackScreen("pm_tour_1")
            }
            1 -> {
                Analytics.trackScreen("pm_tour_2")
            }
            2 -> {
                Analytics.trackScreen("pm_tour_3")
            }
            3 -> {
                Analytics.trackScreen("pm_tour_4")
            }
            4 -> {
                Analytics.trackScreen("pm_tour_5")
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sessionId = TemperatureHelper.getLastLocationId()

        binding.pager.adapter = TourPagerAdapter(requireContext())
        binding.pager.addOnPageChangeListener(this)

        // The first page gets its count and number here rather than from onPageSelected.
        binding.subtitleView.text = (binding.pager.adapter?.count ?: 0).toString()
        binding.titleView.text = "1"

        binding.captionView.setOnClickListener(this)

        val observer = view.viewTreeObserver
        if (observer.isAlive) {
            observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself on the first layout, so the progress bar
                    // animates once, after the views are laid out.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    ProgressHelper.animateProgressBar(1, binding.pager.adapter?.count ?: 0, binding.root, binding.divider)
                }
            })
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.captionView -> {
                // This is false when there is no adapter, so the click then advances the pager
                // instead of finishing.
                val isLastPage = binding.pager.adapter?.count?.let { binding.pager.currentItem == it - 1 } ?: false
                if (isLastPage) {
                    Analytics.track("pm_tour", "pm_done", null, null, sessionId, null)
                    activity?.onBackPressed()
                } else {
                    // Changing currentItem moves the pager, which calls onPageSelected to update
                    // the counter, caption and progress.
                    binding.pager.currentItem += 1
                }
            }

        }
    }

    override fun getScreenName(): String {
        return SettingsScreen.PmOpen.screen()
    }
}
