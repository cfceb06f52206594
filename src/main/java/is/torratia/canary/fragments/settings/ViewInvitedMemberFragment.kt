/*
 * Shows one pending invitation and lets the user delete it through the invitation API. newInstance
 * stores the invitation as JSON under "invitationJson", and onViewCreated parses it into the
 * invitation field and fills the name, initials and email. initViews shows a dialog that is given
 * deleteClickListener, which sends the delete request. InvitationCallback then removes the local
 * copy, leaves the screen and posts ModalPopped on success, or shows an error dialog on failure.
 * The listener and the callback both read invitation with !!, so onViewCreated must have set it
 * first.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.api.InvitationApi
import com.google.gson.Gson
import services.database.InvitationDatabaseService
import app.databinding.LabelledEditBinding
import events.ModalPopped
import app.dialogs.DialogFactory
import app.dialogs.EventBus
import invitation.Invitation
import `is`.torratia.canary.R
import `is`.torratia.canary.ui.BaseActivity
import `is`.torratia.canary.util.AppUtils
import org.json.JSONException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ViewInvitedMemberFragment : SettingsFragment() {

    /**
     * Set in onViewCreated, and read with !! by deleteClickListener and
     * InvitationCallback.success.
     */
    private var invitation: Invitation? = null

    /**
     * Set in onCreateView and dereferenced with !! in onViewCreated.
     */
    private var binding: LabelledEditBinding? = null

    /**
     * Uses the parsed invitation's id, and the result comes back to InvitationCallback.
     */
    private val deleteClickListener = View.OnClickListener {
        val callback = InvitationCallback(this)
        InvitationApi.deleteInvitation(this.invitation!!.invitationId, callback)
    }

    override fun initViews() {
        // When offline, returns without showing the dialog, so no delete can be started from here.
        if (!(activity as BaseActivity).isOnline) {
            return
        }
        val dialogMessage = requireContext().getString(R.string.deleteMemberMsg, invitation?.firstName)
        val positive = requireContext().getString(R.string.resendInvitation)
        val negative = requireContext().getString(R.string.delete)
        val neutral = requireContext().getString(R.string.cancel)
        // The listener is passed next to null, and DialogFactory decides which button runs it.
        DialogFactory.showSimpleDialog(
            requireContext(),
            deleteClickListener,
            null,
            dialogMessage,
            positive,
            negative,
            neutral
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToParent false because the returned root is attached to the
        // container for the fragment.
        binding = DataBindingUtil.inflate<LabelledEditBinding>(inflater, R.layout.labelled_edit, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Resets the header on each resume, since other screens can change it.
        host.setHeaderTitle(R.string.settings_label_editMemberTitle)
        host.setRightButtonText(R.string.delete)
        host.setBackEnabled(this, true)
    }

    override fun onPause() {
        super.onPause()
        // Delete belongs to this screen only: the screens shown after it have no such action.
        host.setRightButtonVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the key written by newInstance, and arguments!! throws if the fragment was created
        // without arguments.
        val jsonString = arguments!!.getString("invitationJson")
        val gson = Gson()
        // check to begin with to make sure the invitation isn't null
        invitation = gson.fromJson(jsonString, Invitation::class.java)
        // Gson returns null for null or empty JSON, and the screen then closes itself without
        // binding anything.
        if (invitation == null) {
            activity?.onBackPressed()
            return
        }

        binding!!.run {
            title.text = invitation!!.getFullName()
            val header = header!!
            val avatar = header.image
            // The avatar image is hidden and the member's initials are shown in the header text
            // instead.
            avatar.visibility = View.GONE

            var initials = header.text
            initials.text = invitation!!.getInitials()

            labelInput.setText(invitation!!.email)
        }
    }

    override fun getScreenName(): String {
        return "pending_invitation"
    }

    /**
     * Keeps the fragment, which can be detached by the time the response arrives, so context is
     * checked before use.
     */
    class InvitationCallback(private val fragment: ViewInvitedMemberFragment) : Callback<Void> {

        override fun success(`object`: Void?, response: Response) {
            // Without a context the local deletion is skipped, but the back press and ModalPopped
            // still happen.
            val context = fragment.context
            if (context != null)
                InvitationDatabaseService.deleteInvitation(
                    context,
                    this.fragment.invitation!!.invitationId
                )

            fragment.activity?.onBackPressed()

            EventBus.post(ModalPopped())
        }

        override fun failure(error: RetrofitError) {
            // If the fragment is detached, the error is dropped.
            val context = fragment.context ?: return
            try {
                // If building the message throws JSONException, it is caught and no dialog is
                // shown.
                DialogFactory.showHeaderOnlyDialog(
                    context,
                    AppUtils.getErrorMessageFromRetrofitError(error)
                )
            } catch (ignore: JSONException) {
            }

        }
    }

    companion object {

        /**
         * @param invitationJson Json string representing the Invitation object to view
         * @return A new instance of fragment ViewInvitedMemberFragment.
         */
        @JvmStatic
        fun newInstance(invitationJson: String): ViewInvitedMemberFragment {
            // Passes the JSON in the arguments Bundle, which is where onViewCreated reads it back.
            val fragment = ViewInvitedMemberFragment()
            val args = Bundle()
            args.putString("invitationJson", invitationJson)
            fragment.arguments = args
            return fragment
        }

    }
}
