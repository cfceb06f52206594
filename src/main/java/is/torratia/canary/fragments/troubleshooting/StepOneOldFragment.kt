/*
 * Shows an offline-troubleshooting video chosen by device type and lets the user run a single
 * status check from the action button. onViewCreated points DeviceDetailViewModel at the UUID from
 * the arguments. Each device emission updates the bound model and title, replaces the video URL
 * and rebuilds the VideoPlayer. A click on action_button shows progress and observes a fresh
 * refreshDevice result, which opens a back-online, not-online or API error dialog. The player is
 * released before each rebuild and again in onDestroy.
 */
package `is`.torratia.canary.fragments.troubleshooting

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.PreviewBinding
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.setup.SetUpBaseFragment
import app.api.models.Device
import app.api.models.DeviceType
import app.dialogs.AlertDialogs
import app.dialogs.ViewModelFactories
import app.video.VideoPlayer
import app.video.VideoTextureListener
import app.cards.DeviceDetailViewModel

class StepOneOldFragment : SetUpBaseFragment(), View.OnClickListener {
    companion object Factory {
        @JvmStatic
        fun newInstance(deviceUUID: String): StepOneOldFragment {
            val args = Bundle()
            args.putString("device_uuid", deviceUUID)
            val fragment = StepOneOldFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getScreenName(): String? {
        return ""
    }

    override fun onSkip() {
    }

    lateinit var binding: PreviewBinding
    lateinit var player: VideoPlayer
    private var device: Device? = null
    private val videoUrls = ArrayList<String>()
    private lateinit var deviceViewModel: DeviceDetailViewModel

    private lateinit var nextStep: View.OnClickListener
    private lateinit var tryAgain: View.OnClickListener
    private lateinit var backOnline: View.OnClickListener

    /**
     * Every result is acted on as soon as it arrives. A success hides progress and opens the
     * back-online or not-online dialog, depending on the online flag. A failure hides progress and
     * opens the API error dialog, passing null for all four listener slots.
     */
    private fun startObservingDevice() {
        deviceViewModel.refreshDevice().observe(this) {
            if (it.isSuccess) {
                showProgress(false, "")

                // found the device online again stop and exit
                if (it.getOrNull()?.online == true) {
                    Analytics.trackEvent(
                        "device_offline",
                        "step_one_success"
                    )

                    AlertDialogs.showSimpleDialog(
                        requireContext(),
                        backOnline,
                        null,
                        getString(R.string.dialog_back_online_title),
                        "",
                        getString(R.string.dialog_back_online_message),
                        null
                    )
                } else {
                    // An offline device leads to the not-online dialog, whose two buttons run
                    // nextStep and tryAgain.
                    Analytics.trackEvent(
                        "device_offline",
                        "step_one_failure"
                    )

                    AlertDialogs.showSimpleDialog(
                        requireContext(),
                        nextStep,
                        tryAgain,
                        getString(R.string.dialog_device_not_online_title),
                        "",
                        getString(R.string.dialog_device_not_online_retry),
                        getString(R.string.dialog_force_troubleshooting_step)
                    )
                }
            } else if (it.isFailure) {

                showProgress(false, "")

                Analytics.trackEvent(
                    "device_offline",
                    "step_one_failure"
                )

                AlertDialogs.showOptionsDialogWithDefaults(
                    requireContext(),
                    null,
                    null,
                    null,
                    null,
                    getString(R.string.dialog_api_error_title),
                    "",
                    getString(R.string.dialog_api_error_message),
                    null
                )
            }
        }
    }

    private fun playVideo() {
        binding.videoTexture.visibility = View.VISIBLE
        // A new player is created on every device emission; the previous one is released first.
        if (::player.isInitialized) player.release()
        // VideoTypeMP4 matches the .mp4 assets picked in onViewCreated. The listener is given
        // videoUrls[0], so videoUrls must already hold an entry when this runs.
        player = VideoPlayer(context, VideoPlayer.VideoType.VideoTypeMP4)
        binding.videoTexture.surfaceTextureListener =
            VideoTextureListener(player, videoUrls[0], binding.videoTexture)
    }

    /**
     * Must run after onCreateView, because it registers this fragment as the action button's click
     * listener through binding.
     */
    private fun initClickListeners() {
        nextStep = View.OnClickListener { _ ->
            Analytics.trackEvent("device_offline", "step_one_next")
            // If the argument is missing, let yields null and startStackFragment receives null in
            // place of a fragment.
            host.startStackFragment(
                arguments?.getString(
                    "device_uuid"
                )?.let { StepTwoReconnectToWifiFragment.newInstance(it) },
                1
            )
        }
        tryAgain = View.OnClickListener { _ ->
        }

        backOnline = View.OnClickListener { _ ->
            activity?.finish()
        }
        binding.actionButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Clicks from any other view, or with a null view, do nothing.
        if (view?.id == R.id.action_button) {
            Analytics.trackEvent("device_offline", "step_one_fix")
            // Progress stays visible until the observed result hides it in startObservingDevice.
            showProgress(true, getString(R.string.cpd_checking_for_images))
            startObservingDevice()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PreviewBinding.inflateView(inflater)
        // Setting lifecycleOwner lets the layout's data-binding expressions observe LiveData
        // against this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderVisible(true)

        host.setHeaderTitle(R.string.device_troubleshooting_header_title)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers a fragment destroyed before any device emission created a
        // player.
        if (::player.isInitialized) player.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.trackEvent("device_offline", "step_one")

        val deviceUuid = arguments?.getString("device_uuid")

        this.deviceViewModel = ViewModelProvider(this, ViewModelFactories.createFactory(requireContext()))
            .get(DeviceDetailViewModel::class.java)

        // The UUID comes from the arguments and may be null if newInstance was not used.
        this.deviceViewModel.devicesUUID.value = deviceUuid

        // Observed with viewLifecycleOwner because the handler writes into binding and rebuilds
        // the video surface.
        deviceViewModel.device.observe(viewLifecycleOwner) {
            device = it
            binding.model = it
            var video = ""
            // Two type constants map to each video and header. Any other type leaves the title
            // unchanged and the URL as its initial empty value.
            when (it.deviceTypeEnum) {
                DeviceType.Type.JANE,
                DeviceType.Type.CANARY_AIO -> {
                    video = "asset:///canary_pro_offline.mp4"
                    binding.titleText.setText(R.string.canary_troubleshooting_header_pro)
                }
                DeviceType.Type.IRVING,
                DeviceType.Type.CANARY_FLEX -> {
                    video = "asset:///canary_flex_offline.mp4"
                    binding.titleText.setText(R.string.canary_troubleshooting_header_flex)
                }
                DeviceType.Type.LAFAYETTE,
                DeviceType.Type.CANARY_VIEW -> {
                    video = "asset:///canary_view_offline.mp4"
                    binding.titleText.setText(R.string.canary_troubleshooting_header_view)
                }
                else -> {
                }
            }

            // The list holds only the latest emission's URL; playVideo reads index 0.
            videoUrls.clear()
            // Added before playVideo runs, which satisfies its need for an entry at index 0.
            videoUrls.add(video)

            playVideo()
        }

        // Runs after the observer is registered; the observer itself does not use these listeners.
        initClickListeners()
    }
}
