/*
 * Shows one member of a location and, for an owner, offers to remove them. newInstance packs the
 * member as JSON together with the location id and owner flag. onViewCreated unpacks these, fills
 * the form and attaches the remove button. The confirmation dialog and the header both call back
 * into onClick, which sends the server request and then updates the local customer table.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.api.MembershipApi
import app.databinding.AvatarFormBinding
import app.dialogs.DialogFactory
import app.dialogs.LocationBitmapStore
import api.model.UserProfile
import com.google.gson.Gson
import org.json.JSONException
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import screens.SettingsScreen
import services.database.AvatarDao
import services.database.CustomerDatabaseService
import `is`.torratia.canary.R
import `is`.torratia.canary.util.AppUtils

class ViewBackupMemberFragment : SettingsFragment(), View.OnClickListener {
  /**
   * Both fields are filled from the arguments in onViewCreated, and onClick relies on them being
   * set.
   */
  private var locationId: Int = 0

  private var customer: UserProfile? = null

  private var binding: AvatarFormBinding? = null

  override fun getScreenName(): String? {
    return SettingsScreen.SingleLocationMember.screen()
  }

  /**
   * The clicked view is not checked, so any click routed here starts the request, including the
   * header listener and the confirmation dialog that receive this fragment.
   */
  override fun onClick(v: View?) {
    val loadingText = getString(R.string.loading_processing)
    showLoading(true, loadingText)
    // The application context is taken before the async call because it stays valid after the
    // fragment is detached, and the success path still needs it.
    val appContent = requireContext().applicationContext
    MembershipApi.acceptMembership(locationId, customer!!.userId, object : Callback<Void?> {
      override fun success(aVoid: Void?, response: Response) {
        showLoading(
          false,
          loadingText
        )

        // Runs before the activity check, so the local row is removed even if the screen is
        // already gone.
        CustomerDatabaseService
          .removeCustomerFromLocation(appContent, locationId, customer!!.userId)

        if (activity != null) {
          activity!!.getSupportFragmentManager().popBackStack()
        }
      }

      // Null when the server lists no membership to remove (MembershipApi.acceptMembership).
      override fun failure(error: RetrofitError?) {
        showLoading(
          false,
          loadingText
        )
        // The dialog is shown only while the fragment is visible, so a failure after leaving the
        // screen shows no message.
        if (isVisible()) {
          // A JSONException raised while building or showing the message is caught and dropped, so
          // in that case no dialog appears.
          try {
            DialogFactory.showOKDialog(
              requireContext(),
              if (error == null) getString(R.string.error_occured) else AppUtils.getErrorMessageFromRetrofit(error)
            )
          } catch (e: JSONException) {
          }
        }
      }
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.avatar_form, container, false)
    return binding!!.root
  }

  override fun onResume() {
    super.onResume()
    host.setHeaderTitle(R.string.member_details)
    host.setHeaderListener(this, false)
    host.setHeaderVisibility(View.VISIBLE)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    // These keys must match the ones newInstance writes.
    val arguments = getArguments()!!
    locationId = arguments.getInt("location_id")
    val gson = Gson()
    customer = gson.fromJson(getArguments()!!.getString("customerJson"), UserProfile::class.java)

    binding!!.subtitleText.setText(customer!!.fullName)
    binding!!.nameField.setText(customer!!.email)
    binding!!.emailField.setText(customer!!.phone)

    val avatar = AvatarDao.findByCustomerId(customer!!.userId)
    // If no avatar is stored for the member, the image is hidden and their initials are shown in
    // its place.
    if (avatar != null) {
      LocationBitmapStore.displayImage(binding!!.avatarImage, avatar.url)
    } else {
      binding!!.avatarImage.setVisibility(View.GONE)
      binding!!.titleText.setText(customer!!.initials)
    }

    // Only owners get the remove action, and for everyone else the button is hidden.
    if (getArguments()!!.getBoolean("isOwner")) {
      binding!!.saveButton.setOnClickListener { v -> showRemoveDialog(v) }
    } else {
      binding!!.saveButton.setVisibility(View.GONE)
    }
  }

  override fun initViews() {}

  private fun showRemoveDialog(v: View) {
    // This fragment is passed to the dialog as its listener, so a dialog button click lands in
    // onClick.
    DialogFactory.showOptionsDialog(
      requireContext(),
      this,
      null,
      null,
      null,
      getString(R.string.are_you_sure_you_want_to_remove_member, customer!!.fullName),
      null,
      getString(R.string.yes),
      getString(R.string.no),
      null
    )
  }

  companion object {
    /**
     * All three values travel in the arguments Bundle, so they are still there when the fragment
     * is recreated, and onViewCreated reads them back by the same keys.
     */
    fun newInstance(
      customerJson: String,
      locationId: Int,
      isOwner: Boolean
    ): ViewBackupMemberFragment {
      val frag = ViewBackupMemberFragment()
      val args = Bundle()
      args.putString("customerJson", customerJson)
      args.putInt("location_id", locationId)
      args.putBoolean("isOwner", isOwner)
      frag.setArguments(args)
      return frag
    }
  }
}
