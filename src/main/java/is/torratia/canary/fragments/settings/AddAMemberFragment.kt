/*
 * A settings form that invites a person to a location by email. The second and first fields hold
 * the email and its confirmation, and the third and fourth hold the first and last name. A
 * submit-button click checks that the two emails match, then sends a pending "primary" invitation
 * for the stored location through InvitationApi. On success the invitation is saved locally and
 * the screen closes, either at once or on the next resume. Validation callbacks from the labelled
 * fields enable or disable the submit button, and newInstance must be used so that the location id
 * argument exists.
 */
package `is`.torratia.canary.fragments.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.InvitationApi
import services.database.InvitationDatabaseService
import app.databinding.EditTextFormBinding
import app.dialogs.EventBus as BusProvider
import app.dialogs.DialogFactory
import events.ModalPopped
import invitation.Invitation
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.util.AppUtils
import org.json.JSONException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class AddAMemberFragment : SettingsFragment(), StackFragment.ValidationListener, View.OnClickListener {
    private lateinit var binding: EditTextFormBinding

    /**
     * Stays 0 until onViewCreated reads it from the arguments, so it is only meaningful after that
     * point.
     */
    private var locationId: Int = 0

    // Set when the invitation succeeds while the fragment is not visible; it is closed on the next resume.
    private var finishOnResume: Boolean = false

    private fun submitNewMember() {
        // The trim predicate removes spaces and every control character at both ends; the second
        // field is the address that gets sent, and the first only confirms it.
        val emailAddressInput: String = binding.secondField.inputText.trim { it <= ' ' }.toString()
        val confirmEmailAddress = binding.firstField.inputText.trim { it <= ' ' }.toString()

        if (!emailAddressInput.equals(confirmEmailAddress, ignoreCase = true)) {
            val errorMessage: String = resources.getString(R.string.profile_edit_email_mismatch_error)
            val context = requireContext()
            DialogFactory.showSimpleDialog(context, null, null, resources.getString(R.string.settings_location_screen_email_mismatch_title), errorMessage, context.getString(R.string.tryAgainTitle), null)
            binding.secondField.showError()
            binding.firstField.showError()
            return
        }
        // This spinner is hidden again on a visible success, on failure, or in onResume.
        showProgress(true, getString(R.string.loading_message))

        val invitation: Invitation  = Invitation()
        invitation.email = binding.secondField.inputText.trim { it <= ' ' }.toString()
        invitation.firstName = binding.thirdField.inputText.trim { it <= ' ' }.toString()
        invitation.lastName = binding.fourthField.inputText.trim { it <= ' ' }.toString()
        // The location is sent as a resource URI built from the stored id.
        invitation.location = AppUtils.buildResourceUri("/v1/locations/", locationId.toLong())
        invitation.status = "pending"
        invitation.userType = "primary"

        InvitationApi.createInvitation(invitation, object : Callback<Invitation> {
            public override fun success(invitation: Invitation, response: Response) {
                // The callback can arrive after the fragment is detached, so the local insert is
                // skipped when there is no context.
                val context: Context? = getContext()
                if (context != null) {
                    InvitationDatabaseService.insertInvitation(context, invitation)
                }

                // When the fragment is not visible, closing is deferred to onResume through
                // finishOnResume.
                if (isVisible()) {
                    getActivity()?.onBackPressed()
                    showProgress(false, getString(R.string.loading_message))
                } else {
                    finishOnResume = true
                }
            }

            public override fun failure(error: RetrofitError) {
                // Once the fragment is detached there is no screen left to report the error on.
                if (getContext() == null) return
                showProgress(false, getString(R.string.loading_message))
                try {
                    // If the error message cannot be parsed, the error's own message is shown.
                    DialogFactory.showHeaderOnlyDialog(requireContext(), AppUtils.getErrorMessageFromRetrofitError(error))
                } catch (e: JSONException) {
                    DialogFactory.showHeaderOnlyDialog(requireContext(), error.message ?: error.toString())
                }
            }
        })
    }

    public override fun getScreenName(): String {
        return "add_location_member"
    }

    public override fun initViews() {
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was not built with arguments, which is why
        // newInstance exists.
        this.locationId = requireArguments().getInt("location_id")
        binding.submitButton.setOnClickListener(this)
        // The name fields are registered with 0 and the email fields with 1; this fragment is the
        // listener, so onValidationChanged toggles the button.
        addValidatedLabel(binding.thirdField, 0, this)
        addValidatedLabel(binding.fourthField, 0, this)
        addValidatedLabel(binding.secondField, 1, this)
        addValidatedLabel(binding.firstField, 1, this)
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditTextFormBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    public override fun onResume() {
        super.onResume()

        // Re-syncs the button with the current validity and clears any leftover spinner before a
        // pending close runs.
        showProgress(false, getString(R.string.loading_message))
        binding.submitButton.setEnabled(areAllValid())

        if (finishOnResume) {
            getActivity()?.onBackPressed()
        }
    }

    public override fun onDestroy() {
        // The ModalPopped event is posted on the bus before the superclass teardown.
        BusProvider.post(ModalPopped())
        super.onDestroy()
    }

    public override fun onValidationChanged(valid: Boolean) {
        binding.submitButton.setEnabled(valid)
    }

    /**
     * Only the submit button is wired to this listener, so any click means submit.
     */
    public override fun onClick(v: View?) {
        hideKeyboard()
        submitNewMember()
    }

    companion object {
        /**
         * Stores the id under "location_id", the same key that onViewCreated reads back.
         */
        fun newInstance(locationId: Int): AddAMemberFragment {
            val fragment: AddAMemberFragment = AddAMemberFragment()
            val args: Bundle = Bundle()
            args.putInt("location_id", locationId)
            fragment.setArguments(args)
            return fragment
        }
    }
}
