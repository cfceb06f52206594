/*
 * Lets the signed-in user edit their profile: two name fields, a phone number split into a country
 * dial code and local digits, a country choice and a square avatar image. The view is filled from
 * UserSession, AvatarDao and a raw JSON list of country codes, and onStop writes the form back
 * through CustomerApi and uploads any new avatar, unless discardChanges was set. While the
 * fragment is started it is registered on EventBus, so a LocationEvent posted from the header
 * reaches onCustomerUpdated. That handler validates the form and either leaves the screen or sends
 * a changed phone number through confirmation dialogs. A picked or captured image comes back in
 * onActivityResult, which crops it to a centred square and holds it until onStop uploads it.
 */
package `is`.torratia.canary.fragments.settings

import api.model.UserProfile
import api.model.UserSession
import app.analytics.Analytics
import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.api.AvatarApi
import app.api.CustomerApi
import avatar.Avatar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.safedk.android.utils.Logger
import app.model.device.CountryCode
import dagger.hilt.android.AndroidEntryPoint
import services.database.AvatarDao
import services.database.CustomerDatabaseService
import app.databinding.ProfileBinding as FormBinding
import events.LocationEvent
import events.SettingsChangedEvent
import app.dialogs.DialogFactory
import app.dialogs.EventBus
import app.dialogs.LocationBitmapStore
import app.dialogs.PermissionHelper
import `is`.torratia.canary.R
import `is`.torratia.canary.fragments.CountryCodeSelectFragment
import `is`.torratia.canary.fragments.StackFragment
import `is`.torratia.canary.fragments.promonitoring.VerifyCodeProSetup
import `is`.torratia.canary.util.AppUtils
import `is`.torratia.canary.viewmodel.ProfileViewModel
import app.api.model.LocationModel
import bus.Subscribe as b_2
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import screens.SettingsScreen

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), StackFragment.ValidationListener, View.OnClickListener {
    /**
     * Supplies the pro monitoring locations and the pro monitoring flag, which are read only
     * through the two observers set up in onViewCreated.
     */
    private val viewModelDelegate: ProfileViewModel by viewModels()
    private lateinit var binding: FormBinding
    private lateinit var customer: UserProfile
    /**
     * Set only by onActivityResult; while it is null, uploadAvatar does nothing.
     */
    private var avatarBitmap: Bitmap? = null
    /**
     * MediaStore entry the camera writes to; onActivityResult reads the photo back from it for
     * CAMERA_ACTION.
     */
    private var photoUri: Uri? = null
    private var selectedCountry: CountryCode? = null
    /**
     * True when any observed pro monitoring location matches the customer, and false for an empty
     * list; it decides whether a phone change needs the verified-phone flow.
     */
    private var hasMatchingLocation = false
    private var canEditCountryCode = false
    /**
     * Set only by the No button of the discard dialog in confirmPhoneChange, so that onStop skips
     * saving.
     */
    private var discardChanges = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        customer = UserSession.getUser()

        // A null avatar passes a null URL to displayImage.
        val avatar = AvatarDao.findByCustomerId(customer.userId)
        LocationBitmapStore.displayImage(binding.toolbar.image, avatar?.url)

        // The phone field holds the first name, the address field the last name and the zip field
        // the local phone digits; onStop and confirmPhoneChange read them back in the same way.
        binding.phoneField.setText(customer.firstName)
        binding.addressField.setText(customer.lastName)
        binding.emailField.setText(customer.email)
        binding.zipField.setText(customer.phone)

        binding.container.setOnClickListener(this)
        binding.nameField.setOnClickListener(this)

        // Must run before setupFieldListeners so the fields already hold the customer's values
        // when validation is attached.
        populateFields()
        setupFieldListeners()

        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModelDelegate.proMonitoringLocations.observe(viewLifecycleOwner) { locations ->
            hasMatchingLocation = locations.any { it.matchesCustomer(customer) }
        }

        viewModelDelegate.hasProMonitoring.observe(viewLifecycleOwner) { hasProMonitoring ->
            canEditCountryCode = hasProMonitoring
        }
    }

    override fun getScreenName(): String {
        return SettingsScreen.EditAccount.screen()
    }

    override fun onStart() {
        super.onStart()
        EventBus.register(this)
        host.showHeader()

        // Re-reads the user each time the fragment starts, so edits are applied to the current
        // session object.
        customer = UserSession.getUser()
    }

    override fun initViews() {
    }

    override fun onStop() {
        // Unregistering first means no LocationEvent can reach onCustomerUpdated while the save
        // below runs.
        EventBus.unregister(this)

        if (discardChanges) {
            // The changes were discarded, so don't save them
            super.onStop()
            return
        }

        // This is the same object as customer, not a copy, so the edits below also change
        // customer.
        val updatedCustomer = customer
        updatedCustomer.firstName = binding.phoneField.inputText
        updatedCustomer.lastName = binding.addressField.inputText
        // The dial code of the selected country is prefixed to the local digits, with "+1" when no
        // country is selected; a zip field of 5550100 with dial code +44 gives "+445550100".
        updatedCustomer.phone = "${selectedCountry?.dialCode ?: "+1"}${binding.zipField.inputText}"

        // The local database and SettingsChangedEvent are updated only after the server accepts
        // the change.
        CustomerApi.updateCustomerDetails(updatedCustomer, object : Callback<Void> {
            override fun success(v: Void?, response: Response?) {
                CustomerDatabaseService.updateCustomer(updatedCustomer)
                EventBus.post(SettingsChangedEvent())
            }

            override fun failure(error: RetrofitError) {
            }
        })

        val resourceUri = updatedCustomer.resourceUri
        // Runs whether or not the details update succeeds, and uploads only when a new avatar was
        // chosen.
        uploadAvatar(resourceUri)

        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderTitle(R.string.customer_information)
        // The header's Save: onCustomerUpdated checks the fields and leaves (onStop saves).
        host.setActionButton(R.string.save, true)
        // Tapping the header posts LocationEvent, which is handled by onCustomerUpdated while the
        // fragment is registered.
        host.showHeader(View.OnClickListener { EventBus.post(LocationEvent()) }, true)
    }

    override fun onPause() {
        // Undoes the header setup done in onResume.
        host.hideActionMode()
        host.resetHeader()
        super.onPause()
    }

    override fun onClick(v: View) {
        if (v === binding.container) {
            val builder = AlertDialog.Builder(requireContext())
            // No item starts checked (-1); item 0 opens the camera and any other item opens the
            // image picker.
            builder.setSingleChoiceItems(R.array.image_upload_sources, -1) { dialog, which ->
                when (which) {
                    0 -> launchCamera()
                    else -> launchImagePicker()
                }
                dialog.dismiss()
            }

            val dialog = builder.create()
            dialog.show()
        } else if (v == binding.nameField) {
            val fragment: CountryCodeSelectFragment =
                CountryCodeSelectFragment.newInstance(
                    customer.countryIdentifier,
                    CountryCodeSelectFragment.ListType.COUNTRY_CODE
                )
            fragment.setListener(object : CountryCodeSelectFragment.SelectionListener {
                override fun onItemSelected(country: CountryCode) {
                    val onFinishedHandler = View.OnClickListener { }
                    val launchCountry = binding.nameField.inputText
                    // The check reads the country text already in the field, not the newly chosen
                    // country; when it is blocked, the chosen country is not stored.
                    if (!LocationModel.isUsCountry(launchCountry) && canEditCountryCode) {
                        DialogFactory.showSimpleDialog(
                            requireContext(),
                            onFinishedHandler,
                            null,
                            getString(R.string.country_code_non_participant_message),
                            "",
                            getString(R.string.button_ok),
                            null
                        )
                    } else {
                        // The country identifier is stored on the customer here, but it is saved
                        // only by onStop.
                        customer.countryIdentifier = country.code
                        selectedCountry = country
                        binding.nameField.setText(country.name)
                    }
                }
            })
            removeFragment(fragment)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            // After a camera permission request, the camera is launched again only if
            // PermissionHelper reports that the request was granted.
            if (PermissionHelper.handlePermissionResult(permissions, grantResults, activity)) {
                launchCamera()
            }
        }
    }

    /**
     * Called by the validated labels set up in setupFieldListeners.
     */
    override fun onValidationChanged(valid: Boolean) {
        if (valid) {
            resetAllLabels()
        } else {
            showAllErrors()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            val bitmap: Bitmap? = when (requestCode) {
                CAMERA_ACTION -> {
                    // If the MediaStore insert failed and photoUri is null, the result is null and
                    // the method returns below.
                    photoUri?.let { uri ->
                        LocationBitmapStore.loadFromUri(uri, requireContext(), true)
                    }
                }
                SELECT_PICTURE -> {
                    data?.data?.let { uri ->
                        LocationBitmapStore.loadFromUri(uri, requireContext(), false)
                    }
                }
                else -> return
            }

            if (bitmap == null) {
                return
            }

            // Crop the image
            val cropSize = if (bitmap.height > bitmap.width) {
                bitmap.width
            } else {
                bitmap.height
            }
            val offsetX = (bitmap.width / 2) - (cropSize / 2)
            val offsetY = (bitmap.height / 2) - (cropSize / 2)

            avatarBitmap = Bitmap.createBitmap(
                bitmap,
                offsetX,
                offsetY,
                cropSize,
                cropSize
            )

            binding.toolbar.image.setImageBitmap(avatarBitmap)
        }
    }

    private fun populateFields() {
        // The list lookup below uses this identifier, so an unknown or null identifier falls back
        // to US.
        val countryCode = customer.countryIdentifier

        // Country Code
        val jCodeArray = AppUtils.readRawResource(context, R.raw.country_codes)
        val gson = Gson()
        val listType = object : TypeToken<ArrayList<CountryCode>?>() {}.type
        val countryCodes: List<CountryCode> = gson.fromJson<List<CountryCode>?>(jCodeArray, listType)

        // If the customer's country isn't found, use US as the default
        selectedCountry = countryCodes.firstOrNull { it.code == countryCode }
                ?: countryCodes.first { it.code == "US"}

        binding.nameField.setText(selectedCountry?.name)

        // Phone Number
        val phone = customer.phone
        val phoneNumber = if (phone != null) {
            // Strips the selected dial code so that only local digits are shown; "+445550100" with
            // dial code "+44" shows "5550100", and a number that does not start with the dial code
            // is shown unchanged.
            phone.removePrefix(selectedCountry?.dialCode ?: "")
        } else {
            null
        }
        binding.zipField.setText(phoneNumber)
    }

    private fun setupFieldListeners() {
        // Setup TextFields with appropriate validation
        addValidatedLabel(binding.phoneField, 0, this)
        addValidatedLabel(binding.addressField, 0, this)
        addValidatedLabel(binding.zipField, 3, this)
    }

    @b_2
    fun onCustomerUpdated(event: LocationEvent) {
        // Invalid fields block both leaving and saving; the labels already show their errors
        // through onValidationChanged.
        if (!areAllValid()) {
            return
        }

        // Built the same way as in onStop, so that it compares equal to the stored number when
        // nothing was edited.
        val phone = "${selectedCountry?.dialCode ?: "+1"}${binding.zipField.inputText}"

        // A changed number on a verified phone that matches a pro monitoring location must go
        // through confirmPhoneChange before it is saved.
        if (hasMatchingLocation && !customer.phone.equals(phone, ignoreCase = false)) {
            if (customer.phoneVerified) {
                confirmPhoneChange()
                return
            }
        }

        if (!customer.phone.equals(phone, ignoreCase = false)) {
            showPhoneChangeDialog()
        } else {
            host.hideKeyboard()
            // Leaving the screen runs onStop, which saves the form.
            requireActivity().onBackPressed()
        }
    }

    private fun launchImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startFragmentActivityForResult(
            this, Intent.createChooser(intent, "Select Picture"),
            SELECT_PICTURE
        )
    }

    private fun launchCamera() {
        // Both camera and storage permissions must be granted; otherwise they are requested
        // together and onRequestPermissionsResult retries.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PERMISSION_GRANTED
            ) {
            try {
                val values: ContentValues = ContentValues(1)
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                // If the insert throws, photoUri keeps whatever it held before.
                photoUri = requireActivity().contentResolver
                    .insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )

            val uri = photoUri
            // Without a URI the camera intent is still started, but without an output location.
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            }

            startFragmentActivityForResult(this, intent, CAMERA_ACTION)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PERMISSIONS_REQUEST_CAMERA
            )
        }
    }

    private fun uploadAvatar(resourceUri: String) {
        // The upload runs only when a new avatar was cropped in onActivityResult.
        avatarBitmap?.let { bitmap ->
            // The answer may come after the screen has closed: the avatar is saved with the app's context.
            val appContext = requireContext().applicationContext
            AvatarApi.uploadBitmapAvatarAsync(appContext, bitmap, resourceUri, object:
                Callback<Avatar?> {
                override fun success(avatar: Avatar?, response: Response?) {
                    // Reads the field when the callback runs, not when the upload began.
                    val isDefault = avatarBitmap == null

                    Analytics.logEvent("avatar_update", "customer", AppUtils.getIdFromUri(resourceUri), null, 0, isDefault.toString(), "true")

                    if (avatar != null) {
                        AvatarDao.saveAvatar(appContext, avatar)
                    }
                }

                override fun failure(error: RetrofitError?) {
                }
            })
        }
    }

    private fun showPhoneChangeDialog() {
        val phone = "${selectedCountry?.dialCode ?: "+1"}${binding.zipField.inputText}"

        // Confirming leaves the screen, and onStop saves the new number; cancelling stays on the
        // form.
        DialogFactory.showSimpleDialog(
            requireContext(), {
                host.hideKeyboard()
                requireActivity().onBackPressed()
            },
            null,
            getString(R.string.phone_number_change_confirmation_title),
            getString(R.string.phone_number_change_confirmation_message, phone),
            getString(R.string.phone_number_change_verify_action),
            getString(R.string.button_cancel)
        )

    }

    private fun confirmPhoneChange() {
        // The customer object is changed before any dialog, so these edits stay in memory even if
        // the user backs out.
        customer.firstName = binding.phoneField.inputText
        customer.lastName = binding.addressField.inputText
        customer.phone = "${selectedCountry?.dialCode ?: "+1"}${binding.zipField.inputText}"

        val ctx = requireContext()

        // A non-US number is refused while a matching pro monitoring location exists; returning
        // here leaves the customer edited in memory.
        if (!customer.hasUsPhoneNumber() && hasMatchingLocation) {
            DialogFactory.showSimpleDialog(
                ctx,
                null,
                null,
                getString(R.string.phone_number_change_requires_us),
                null,
                getString(R.string.button_ok),
                null
            )
            return
        }

        DialogFactory.showSimpleDialog(
            ctx, {
                submitPhoneUpdate()
            }, {
                // Cancelling asks whether to keep the edits: OK leaves the screen and onStop saves
                // them, while No sets discardChanges and clears the session before leaving.
                DialogFactory.showSimpleDialog(
                    requireContext(),
                    {
                        host.hideKeyboard()
                        requireActivity().onBackPressed()
                    },
                    {
                        discardChanges = true

                        UserSession.clear()

                        host.hideKeyboard()
                        requireActivity().onBackPressed()
                    },
                    getString(R.string.phone_number_change_discard_title),
                    null,
                    getString(R.string.button_ok),
                    getString(R.string.button_no)
                )

            },
            getString(R.string.phone_change_verification_title),
            getString(R.string.phone_change_verification_body),
            getString(R.string.button_continue),
            getString(R.string.button_cancel)
        )
    }

    private fun submitPhoneUpdate() {
        // Sends the customer as edited in confirmPhoneChange; on success the local copy is
        // updated, the session is cleared and the verification screen is added.
        CustomerApi.updateCustomerDetails(customer, object: Callback<Void> {
            override fun success(v: Void?, response: Response?) {
                CustomerDatabaseService.updateCustomer(customer)

                UserSession.clear()

                addFragment(VerifyCodeProSetup.getInstance(0), 1)

                EventBus.post(SettingsChangedEvent())
            }

            override fun failure(error: RetrofitError?) {
                // The fragment may already be detached when the answer comes, so no dialog is
                // shown without a context.
                val ctx = context ?: return
                DialogFactory.showSimpleDialog(
                    ctx,
                    null,
                    null,
                    error?.localizedMessage ?: "",
                    null,
                    getString(R.string.button_ok),
                    null
                )
            }
        })
    }

    companion object Holder {
        /**
         * Request codes that onActivityResult and onRequestPermissionsResult use to tell results
         * apart.
         */
        private const val CAMERA_ACTION = 1888
        private const val SELECT_PICTURE = 2888
        private const val PERMISSIONS_REQUEST_CAMERA = 64

        // Starts the activity only when an intent is given
        fun startFragmentActivityForResult(fragment: Fragment, intent: Intent?, request: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent starts nothing.
            intent?.let {
                fragment.startActivityForResult(intent, request)
            }
        }
    }
}
