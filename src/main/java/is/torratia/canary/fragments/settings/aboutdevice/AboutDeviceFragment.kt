/*
 * Shows details for one device chosen by a uuid from the navigation arguments. onResume writes
 * that uuid into the view model, whose device LiveData sets the title and feeds the bound layout.
 * Tapping secondInput navigates to the device-name screen with the same uuid. A back-press
 * callback closes the nav host. It is enabled only between onStart and onStop and removes itself
 * after its first use.
 */
package `is`.torratia.canary.fragments.settings.aboutdevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AboutDeviceBinding as FragmentAboutDeviceBinding
import app.dialogs.AppLog
import `is`.torratia.canary.R
import navigation.AboutDeviceArgs

@AndroidEntryPoint
class AboutDeviceFragment : Hilt_AboutDeviceFragment<FragmentAboutDeviceBinding>(), View.OnClickListener {
    /**
     * Scoped to this fragment, so the uuid and device LiveData last across view recreation.
     */
    val viewModel: AboutDeviceViewModel by viewModels()
    private val args: AboutDeviceArgs by navArgs()
    private val viewBinding get() = getViewBinding()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentAboutDeviceBinding = FragmentAboutDeviceBinding::inflate

    override fun getScreenName(): String =
        "about_device"


    companion object {
        /**
         * Copies any given arguments first and then writes device_uuid, so the uuid parameter
         * overrides any device_uuid already in args.
         */
        fun newInstance(args: Bundle?, uuid: String?): AboutDeviceFragment {
            val fragment  = AboutDeviceFragment()
            val bundle = Bundle()
            if (args != null) {
                bundle.putAll(args)
            }
            bundle.putString("device_uuid", uuid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpViews() {
        // The title is refreshed each time device emits, using the device type's name.
        viewModel.device.observe(viewLifecycleOwner) {
            setTitleText(getString(R.string.about_device_header, it.deviceType.name))
        }
        viewBinding.viewModel = viewModel

        viewBinding.secondInput.setOnClickListener(this)
        // Registered with the view lifecycle owner; onStart and onStop also toggle it to stop it
        // catching back presses while the fragment is stopped.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closeNavHostOnBack)
    }

    /**
     * Created with the fragment, and it removes itself after closing the nav host, so later back
     * presses go to other handlers.
     */
    private val closeNavHostOnBack = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeNavHost()
            remove()
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            viewBinding.secondInput -> {
                findNavController().navigate(AboutDeviceFragmentDirections.actionDeviceName(args.deviceUuid))
            }
        }
    }

    override fun onResume() {
        AppLog.logDebug(AboutDeviceFragment::class.java.simpleName, "onResume")
        super.onResume()
        // Setting the uuid again on each resume makes the view model's switchMap call
        // getAlertDetail again, even when the uuid has not changed.
        viewModel.devicesUUID.value = args.deviceUuid

    }


    override fun onStart() {
        super.onStart()
        closeNavHostOnBack.isEnabled = true
    }

    override fun onStop() {
        // Disabled before super.onStop, so a back press during stopping is not caught here.
        closeNavHostOnBack.isEnabled = false
        super.onStop()
    }
}
