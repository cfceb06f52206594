/*
 * Shows one device's state after an OTA update and finishes set-up from there. The device UUID
 * comes in through the fragment arguments and goes into the view model, which loads the device,
 * its location and its subscription in a chain. The observers on those loads fill in the card, the
 * header and the button labels. While the fragment is resumed, it re-fetches the device every 5
 * seconds until the device reports itself activated. onPause cancels that polling. Both buttons
 * leave set-up for the dashboard, and the secondary one can also open the watch-live screen.
 */
package `is`.torratia.canary.fragments.setup.otacomplete

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.analytics.SnowplowTracker
import app.api.models.Device
import app.databinding.CardItemBinding3
import analytics.events.OnboardingEvent
import api.model.UserSession
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.ui.MainActivity
import `is`.torratia.canary.ui.WatchLiveActivity
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Fragment displayed when an OTA update is complete for a particular device. Lets the user go to
 * the dashboard or watch live.
 */
@AndroidEntryPoint
class OTACompleteFragment : Hilt_OTACompleteFragment(), View.OnClickListener {

    /**
     * Scoped to the fragment through viewModels(), so it outlives configuration changes while the
     * binding is inflated again.
     */
    private val viewModel: OTACompleteViewModel by viewModels()

    private lateinit var binding: CardItemBinding3

    /**
     * The timer exists only between a resume and the next pause. onPause cancels it and sets it to
     * null, so schedulePoll then builds a fresh Timer, because a cancelled java.util.Timer can
     * take no new tasks.
     */
    private var pollTimer: Timer? = null

    override fun getScreenName(): String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardItemBinding3.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            primaryButton.setOnClickListener(this@OTACompleteFragment)
            secondaryButton.setOnClickListener(this@OTACompleteFragment)
        }

        // Setting devicesUUID starts the view model's switchMap chain, which loads device, then
        // location, then subscription. A missing argument gives the default passed here, not null.
        viewModel.devicesUUID.value = arguments?.getString(ARG_DEVICE_UUID, "")

        viewModel.device.observe(viewLifecycleOwner) { device ->
            binding.titleView.text = device.name
            binding.iconView.setImageResource(device.iconResId)

            // Only the label changes here. onClick checks device.watchLive again to choose between
            // closing and watching live.
            if (!device.watchLive) {
                binding.secondaryButton.text = getString(R.string.close)
            }

            // The device LiveData fires again after each successful poll. On those later updates
            // the header and the visible view switch from the in-progress state to the succeeded
            // state.
            if (device.deviceActivated) {
                host.setHeaderTitle(R.string.ota_update_succeeded)
                binding.cardView.isVisible = true
                binding.detailView.isVisible = false
            } else {
                host.setHeaderTitle(R.string.ota_update_in_progress)
                binding.cardView.isVisible = false
                binding.detailView.isVisible = true
            }
        }

        // A private location forces the Cancel label over whatever label the device observer set.
        // Both labels lead to the same close path in onClick.
        viewModel.location.observe(viewLifecycleOwner) { location ->
            if (location.isPrivate) {
                binding.secondaryButton.text = getString(R.string.text_cancel)
            }
        }

        val email = UserSession.getUser().email
        binding.subtitleView.text = getString(R.string.text_my_canary_plus, email)
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts one fetch, and the result of that fetch decides whether polling goes
        // on.
        observeOtaState()
        // The set-up is over: no way back into the update pages.
        host.disableBackButton()
    }

    override fun onPause() {
        super.onPause()
        // Drops any poll that is still pending. A task that has already fired is stopped by the
        // isResumed check on the UI thread.
        pollTimer?.cancel()
        pollTimer = null
    }

    private fun schedulePoll() {
        // Without this check, a poll scheduled after the pause would make a timer that no onPause
        // would cancel.
        if (!isResumed) return
        // One Timer serves the whole resumed period, and each call adds one 5000 ms one-shot task
        // to it.
        val timer = pollTimer ?: Timer().also { pollTimer = it }
        timer.schedule(5000) {
            // TimerTask runs on the timer's own thread, so the fetch is moved to the main thread.
            // If the fragment is detached, activity is null and the poll is dropped.
            activity?.runOnUiThread {
                if (isResumed) observeOtaState()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.primaryButton -> {
                // This can be null if the device has not loaded yet, and then locationId is sent
                // as null.
                val device = viewModel.device.value
                SnowplowTracker.trackEvent(
                    OnboardingEvent.GoToDashboard,
                    OnboardingEvent.getPremiumProperty(),
                    locationId = device?.locationCode
                )

                // CLEAR_TASK together with NEW_TASK empties the current task, so Back from the
                // dashboard cannot return to set-up.
                val intent = Intent(requireContext(), MainActivity::class.java).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }

                startActivity(intent)

                // Animate transition.
                activity?.overridePendingTransition(
                    R.anim.anim_none,
                    R.anim.anim_exit
                )
            }
            binding.secondaryButton -> {
                val location = viewModel.location.value
                val device = viewModel.device.value

                // In these cases the button reads Cancel or Close: it closes set-up for the
                // dashboard, as the primary button does, with no tracking. A device that has not
                // loaded yet does not block Watch Live.
                if (location?.isPrivate == true || device?.watchLive == false) {
                    startActivity(Intent(requireContext(), MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
                    return
                }

                // Premium property only when a subscription is loaded and reports no membership for the device.
                val usePremiumProperty = viewModel.subscription.value?.hasMembershipForDevice(
                    device?.serialNumber
                ) == false

                // If the subscription is not loaded, the comparison is null == false, which is
                // false, so the basic property is sent.
                SnowplowTracker.trackEvent(
                    OnboardingEvent.WatchLive,
                    if (usePremiumProperty) {
                        OnboardingEvent.getPremiumProperty()
                    } else {
                        OnboardingEvent.getBasicProperty()
                    },
                    locationId = location?.id,
                )

                // This path leaves out CLEAR_TASK, unlike the other two, and starts the dashboard
                // before WatchLiveActivity is launched.
                val dashIntent = Intent(requireContext(), MainActivity::class.java).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }

                startActivity(dashIntent)

                val watchIntent = Intent(activity, WatchLiveActivity::class.java).apply {
                    // The UUID is the latest one written, either from the arguments or from a
                    // successful poll.
                    putExtra("device_uuid", viewModel.devicesUUID.value)
                    putExtra("location_id", viewModel.device.value?.location)
                }

                startActivity(watchIntent)

                // Animate transition.
                activity?.overridePendingTransition(
                    R.anim.anim_none,
                    R.anim.anim_watch_live
                )
            }
        }
    }

    fun onTransitionEnd() {}

    /**
     * Polling stops only when a successful result shows the device activated, or when the fragment
     * pauses. A fetch that is not activated, and any failure, each schedule one more poll.
     */
    private fun observeOtaState() {
        // The poll stops with the view.
        if (view == null) return
        // Each call observes a new LiveData tied to the view lifecycle, so its observer is removed
        // when the view is destroyed.
        viewModel.fetchDevice().observe(viewLifecycleOwner) { result ->
            val device: Device? = result.getOrNull()
            if (result.isSuccess) {
                // Writing devicesUUID runs the switchMap chain again and reloads device, which is
                // how the UI in onViewCreated picks up the activated state.
                viewModel.devicesUUID.value = device?.uuid
                if (!device!!.deviceActivated) {
                    schedulePoll()
                }
            }
            val exception = result.exceptionOrNull()
            if (exception != null) {
                schedulePoll()
            }
        }
    }

    companion object {
        private const val ARG_DEVICE_UUID = "uuid"

        @JvmStatic
        fun newInstance(uuid: String): OTACompleteFragment {
            val fragment = OTACompleteFragment()

            val args = Bundle().apply {
                putString(ARG_DEVICE_UUID, uuid)
            }

            fragment.arguments = args
            return fragment
        }
    }
}
