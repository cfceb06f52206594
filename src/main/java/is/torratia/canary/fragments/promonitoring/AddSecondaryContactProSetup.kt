/*
 * Collects a new location member's name, email (entered twice) and phone, and sends them as a
 * pending pro-monitoring invitation for the location given in the arguments. The five fields are
 * registered for validation in onViewCreated, and each validation change toggles the action
 * button. A tap on that button hides the keyboard and submits. The server's reply is saved
 * locally. The screen then closes at once if it is visible; otherwise resultPending defers the
 * close to the next onResume.
 */
package `is`.torratia.canary.fragments.promonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.api.InvitationApi
import app.databinding.EditFieldsBinding3
import app.dialogs.ClickGuard
import app.dialogs.DialogFactory
import app.dialogs.EventBus

import invitation.Invitation

import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.util.AppUtils

import org.json.JSONException

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

import services.database.InvitationDatabaseService

import events.ModalPopped

class AddSecondaryContactProSetup : SettingsFragment(), StackFragment.ValidationListener, View.OnClickListener {
    /**
     * Read from the "location_id" argument in onViewCreated. Bundle.getInt yields 0 if the
     * argument was never set.
     */
    private var locationId = 0

    /**
     * Set when the invitation succeeds while the screen is not visible, so onResume can close it
     * later.
     */
    private var resultPending = false
    private lateinit var binding: EditFieldsBinding3

    override fun getScreenName(): String =
        "add_location_member"

    override fun onHelpClicked() {}

    // The form is set up in onViewCreated, once the location argument is read.
    override fun initViews() {}

    private fun submitSecondaryContact() {
        // Drops a quick repeat tap so it does not send a second request.
        if (ClickGuard.isDoubleClick()) {
            return
        }
        val email = binding.thirdField.inputText.trim { it <= ' ' }.toString()
        val firstConfirm = binding.fourthField.inputText.trim { it <= ' ' }.toString()
        val phone = binding.fifthField.inputText.trim { it <= ' ' }.toString()

        if (!email.equals(firstConfirm, ignoreCase = true)) {
            val context = requireContext()
            DialogFactory.showSimpleDialog(
                    context,
                    null,
                    null,
                    getString(R.string.inequal_emails),
                    getString(R.string.re_enter_your_email),
                    requireContext().getString(R.string.let_me_fix_that),
                    null
            )
            binding.thirdField.showError()
            binding.fourthField.showError()
            return
        }
        if (phone.isEmpty()) {
            binding.fifthField.showError()
        }
        showProgress(
                true,
                getString(
                        R.string.verifying
                )
        )
        val invite = Invitation()
        invite.email = email
        invite.firstName = binding.firstField.inputText.trim { it <= ' ' }.toString()
        invite.lastName = binding.secondField.inputText.trim { it <= ' ' }.toString()
        // Joins the locations path with the id to form the location reference the invitation
        // carries.
        invite.location = AppUtils.buildResourceUri("/v1/locations/", locationId.toLong())
        invite.status = "pending"
        invite.userType = "primary"
        invite.phone = phone
        invite.proMonitoring = true

        InvitationApi.createInvitation(
                invite,
                object : Callback<Invitation> {
                    override fun success(inv: Invitation, response: Response) {
                        // The callback can arrive after the fragment is detached, so the local
                        // save is skipped when no context is left.
                        val context = context
                        if (context != null) {
                            InvitationDatabaseService.insertInvitation(context, inv)
                        }
                        // If the screen is hidden, the back navigation waits for onResume instead
                        // of running now.
                        if (isVisible) {
                            activity?.onBackPressed()
                            showProgress(false, getString(R.string.verifying))
                        } else {
                            resultPending = true
                        }
                    }

                    override fun failure(error: RetrofitError) {
                        // Once the fragment is detached, getString and requireActivity would
                        // throw, so the error is dropped.
                        if (!isAdded) {
                            return
                        }
                        showProgress(false, getString(R.string.verifying))
                        // An error body that is no JSON shows the error's own message.
                        try {
                            DialogFactory.showHeaderOnlyDialog(
                                    requireActivity(),
                                    AppUtils.getErrorMessageFromRetrofit(
                                            error
                                    )
                            )
                        } catch (e: JSONException) {
                            DialogFactory.showHeaderOnlyDialog(requireActivity(), error.message ?: error.toString())
                        }
                    }
                }
        )
    }

    override fun onValidationChanged(valid: Boolean) {
        binding.actionButton.isEnabled = valid
    }

    override fun onClick(view: View?) {
        hideKeyboard()
        submitSecondaryContact()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = EditFieldsBinding3.inflate(inflater, container, false)
            .also { binding = it }.root

    override fun onDestroy() {
        // Tells listeners the modal is gone before the base class tears down.
        EventBus.post(ModalPopped())
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Clears any progress indicator left showing and re-derives the button state from every
        // field's validity, since the listener only reports changes.
        showProgress(false, getString(R.string.verifying))
        binding.actionButton.isEnabled = areAllValid()
        // Finishes a close that the success callback deferred.
        if (resultPending) {
            activity?.onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any submit, which builds the location reference from this id.
        locationId = requireArguments().getInt("location_id")

        binding.actionButton.setOnClickListener(this)

        // second argument selects the kind of validation for each field
        addValidatedLabel(binding.firstField, 0, this)
        addValidatedLabel(binding.secondField, 0, this)
        addValidatedLabel(binding.thirdField, 1, this)
        addValidatedLabel(binding.fourthField, 1, this)
        addValidatedLabel(binding.fifthField, 3, this)
    }

    companion object {
        /**
         * Stores the id under the same key that onViewCreated reads.
         */
        fun newInstance(locationId: Int): AddSecondaryContactProSetup {
            val fragment = AddSecondaryContactProSetup()
            fragment.arguments = Bundle().apply {
                putInt("location_id", locationId)
            }
            return fragment
        }
    }
}
