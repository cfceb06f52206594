/*
 * Runs the terms-of-service step of pro monitoring onboarding, showing a colored message and the
 * terms page in a web view that stays hidden until the message is tapped. Accepting chains two
 * view-model requests, setDeviceEnabled and then applyToAllDevices, and only after both succeed
 * does it add DoneProSetupFragment. The location id travels from getInstance through the
 * "location_id" argument and is read in onViewCreated, where the view model is also built, so no
 * click handler may run before that. Clicks are routed by view id, and each action logs an
 * analytics event.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.cards.MonitoringViewModel
import app.databinding.FragmentTermsProSetupBinding
import app.dialogs.DialogFactory
import app.dialogs.OfferUtil
import app.dialogs.ViewModelFactories
import `is`.torratia.canary.R
import bus.Subscribe
import events.BackEvent
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.fragments.setup.GetHelpFragment

class TermsProSetupFragment : SettingsFragment(), View.OnClickListener {
    /**
     * Stays 0 until onViewCreated reads the argument, and every analytics call and view-model
     * request here uses this field.
     */
    private var locationId = 0
    private lateinit var proSetupViewModel: MonitoringViewModel
    private lateinit var binding: FragmentTermsProSetupBinding

    /**
     * On a successful setDeviceEnabled result it goes on to enablePro with the same flag; a failed
     * result stops the chain with no visible change, so the user can tap again.
     */
    private fun acceptTerms(locationId: Int, accepted: Boolean) {
        proSetupViewModel.setDeviceEnabled(locationId, accepted).observe(this, { result ->
            if (result.isSuccess) {
                enablePro(locationId, accepted)
            }
        })
    }

    /**
     * On a successful applyToAllDevices result it moves to the done screen; on failure the terms
     * screen stays as it is.
     */
    private fun enablePro(locationId: Int, acceptMonitoring: Boolean) {
        proSetupViewModel.applyToAllDevices(locationId, acceptMonitoring).observe(this, {
            if (it.isSuccess) {
                val doneFragment = newFragmentInstance(DoneProSetupFragment::class.java)
                addFragment(doneFragment, 1)
            }
        })
    }

    /**
     * Builds the text "first second third", then a blank line, then fourth; the terms-of-service
     * phrase is colored secondary_dark and the other three parts primary_text_big.
     */
    private fun buildTermsText(): SpannableStringBuilder {
        val firstString = getString(R.string.please_read_and_review)
        val secondString = getString(R.string.terms_of_service)

        val thirdString = getString(R.string.for_providing_pro_monitoring)
        val fourthString = getString(R.string.please_accept_terms)

        val builder = SpannableStringBuilder()

        val firstSpan = SpannableString(firstString)

        val primaryColor = ContextCompat.getColor(requireContext(), R.color.primary_text_big)
        firstSpan.setSpan(ForegroundColorSpan(primaryColor), 0, firstString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //highlighted text
        val secondSpan = SpannableString(secondString)

        val secondaryDarkColor = ContextCompat.getColor(requireContext(), R.color.secondary_dark)
        secondSpan.setSpan(ForegroundColorSpan(secondaryDarkColor), 0, secondString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // The leading space goes here because nothing else is appended between the highlighted
        // phrase and this part.
        val thirdSpan = SpannableString(" $thirdString")
        thirdSpan.setSpan(ForegroundColorSpan(primaryColor), 0, thirdSpan.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        val fourthSpan = SpannableString(fourthString)
        fourthSpan.setSpan(ForegroundColorSpan(primaryColor), 0, fourthString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        // Only one space is appended explicitly, between the first part and the highlighted
        // phrase; the two newlines make the blank line before the closing request.
        builder.append(firstSpan)
            .append(" ")
            .append(secondSpan)
            .append(thirdSpan)
            .append("\n")
            .append("\n")
            .append(fourthSpan)

        return builder
    }

    override fun initViews() {
        removeFragment(GetHelpFragment.newInstance(GetHelpFragment.GetHelpType.GET_HELP_TYPE_PRO_MON_ON_BOARDING))
    }

    /**
     * A null view matches none of the branches, so the click is ignored.
     */
    override fun onClick(view: View?) {
        when {
            view?.id == binding.secondaryButton.id -> {
                Analytics.logEvent("pm_on_boarding", "pm_legal_decline", null, null, locationId, null)
                Analytics.trackScreen("pm_terms_of_service_decline")

                val context = requireContext()

                // Decline only opens a confirmation dialog; its second action pops the activity's
                // back stack and leaves the flow.
                DialogFactory.showSimpleDialog(context,
                    { acceptTerms(locationId, true) },
                    { requireActivity().supportFragmentManager.popBackStack() },
                    getString(R.string.are_you_sure_you_want_to_decline_),
                    getString(R.string.once_you_decline),
                    getString(R.string.decline_), getString(R.string.decline)
                )
            }
            view?.id == binding.primaryButton.id -> {
                Analytics.logEvent("pm_on_boarding", "pm_legal_accept", null, null, locationId, null)
                acceptTerms(locationId, true)
            }
            view?.id == binding.messageText.id -> {
                Analytics.logEvent("pm_on_boarding", "pm_legal_view")
                // The page was already given to the web view in onViewCreated, so this tap only
                // changes its visibility.
                binding.contentWebView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        binding = FragmentTermsProSetupBinding.inflateAttached(inflater, group, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the header is set again when the user comes back to this
        // screen from a later one.
        host.setHeaderTitle(R.string.terms_of_service)
        host.refreshHeader()
        host.pushFragment(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.primaryButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
        binding.messageText.text = buildTermsText()
        binding.messageText.setOnClickListener(this)

        binding.contentWebView.loadUrl(OfferUtil.CANARY_TOS(context))

        // This must come before the factory call, which takes locationId; getInt gives 0 if the
        // key is missing.
        locationId = requireArguments().getInt("location_id")

        val viewModelFactory = ViewModelFactories.proSetupViewModelFactory(requireContext(), locationId)
        proSetupViewModel = ViewModelProvider(this, viewModelFactory).get(MonitoringViewModel::class.java)
    }

    /**
     * Has no direct callers and is reached only through the bus subscription; it logs the back
     * event and does nothing else.
     */
    @Suppress("unused")
    @Subscribe
    fun onLegalBack(onBackEvent: BackEvent) {
        Analytics.logEvent("pm_on_boarding", "pm_legal_back")
    }

    override fun getScreenName(): String? {
        return "pm_terms_of_service"
    }

    companion object Factory {
        /**
         * The only place that sets "location_id", and the key must match the one read in
         * onViewCreated.
         */
        fun getInstance(locationId: Int): TermsProSetupFragment {
            val proMonTermsFragment = TermsProSetupFragment()
            val args = Bundle()

            args.putInt("location_id", locationId)
            proMonTermsFragment.arguments = args

            return proMonTermsFragment
        }
    }
}
