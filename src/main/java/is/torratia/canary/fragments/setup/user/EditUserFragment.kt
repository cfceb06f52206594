/*
 * Collects name, phone and country for a new account, then signs up using the email and password
 * passed in as navigation arguments. During setup the country is preset from the SIM or US, and
 * the language comes from matching device locales against a bundled list. A country chosen on the
 * picker screen comes back through a LiveData on the setup_user back-stack entry's saved state,
 * and it is observed again on each resume. Submitting formats the phone with the dial code and
 * sends everything through EditUserViewModel; success restarts setup in a fresh task, and a
 * failure shows a dialog chosen by HTTP status.
 */
package `is`.torratia.canary.fragments.setup.user

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.args.EditUserFragmentArgs
import dagger.hilt.android.AndroidEntryPoint
import app.dialogs.DialogFactory
import app.dialogs.GsonHelper
import `is`.torratia.canary.R
import `is`.torratia.canary.databinding.FragmentEditCurrentUserBinding
import `is`.torratia.canary.ui.SetupFragmentStackActivity
import `is`.torratia.canary.util.AppUtils
import app.model.device.CountryCode
import retrofit.RetrofitError
import java.util.Locale

@AndroidEntryPoint
class EditUserFragment : EditFieldsBindingFragment<FragmentEditCurrentUserBinding>(), View.OnClickListener, View.OnKeyListener {

    override fun getScreenName(): String
        = "create_account_details"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEditCurrentUserBinding
        get() = FragmentEditCurrentUserBinding::inflate

    val viewModel: EditUserViewModel by viewModels()

    private val args: EditUserFragmentArgs by navArgs()

    /**
     * Parsed once, on first use, from the bundled country_codes raw resource; requireContext means
     * it must not be read before the fragment is attached.
     */
    private val countryCodes: List<CountryCode> by lazy {
        val countryJson = AppUtils.getRawString(requireContext(), R.raw.country_codes)
        GsonHelper.fromJsonArray(Array<CountryCode>::class.java, countryJson)
    }

    var selectedCountry: CountryCode? = null
    var languageCode = "en"

    var countryResult: LiveData<String>? = null

    /**
     * Sent with sign-up and kept in step with selectedCountry by updateCountryFlag.
     */
    var countryPicked = false

    override fun setUpViews() {

        // Must run before populateFields, which writes the selected country into firstField.
        preselectCountry()

        populateFields()

        binding.mobilePhoneLayout.editText.setOnKeyListener(this)
        binding.submitButton.setOnClickListener(this)
        binding.firstField.setOnClickListener(this)

        setTitle(R.string.create_account)

        registerBackPressedCallback()
    }

    private fun submitAccount() {

        val email = args.emailAddress
        val password = args.password

        val firstName = binding.firstNameLayout.text
        val lastName = binding.lastNameLayout.text
        // Without a selected country, sign-up falls back to US and +1.
        val countryCode = selectedCountry?.code ?: "US"
        val dialCode = selectedCountry?.dialCode ?: "+1"
        val phone = binding.mobilePhoneLayout.text

        val phoneNumber = formatPhoneNumber(dialCode, phone)

        setLoading(true, null)

        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        viewModel.signUp(email, password, firstName, lastName, phoneNumber,
            languageCode, countryCode, selectedCountry, countryPicked).observe(viewLifecycleOwner) { result ->

            setLoading(false, null)

            if (result.isSuccess) {
                val intent = Intent(activity, SetupFragmentStackActivity::class.java)
                // Starts setup over in a new task with the old task's activities cleared, so back
                // does not return to this form.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                intent.action = "NEW_SETUP"

                startActivity(intent)
            }

            // Every failure is cast to RetrofitError; status 400 offers two choices, and any other
            // status shows the message AppUtils extracts from the error.
            result.exceptionOrNull()?.let { error ->

                error as RetrofitError

                if (error.response?.status == 400) {

                    val context = requireContext()
                    // The first action dials a fixed number; the second moves on through
                    // actionToNext, the same target as the help button.
                    DialogFactory.showTwoActionDialog(context, {

                        val intent = Intent(
                            Intent.ACTION_DIAL,
                            Uri.fromParts("tel", "+15555550100", null)
                        )

                        startActivity(intent)

                    }, {

                        val direction = EditUserFragmentDirections.actionToNext()
                        findNavController().navigate(direction)

                    })

                } else {

                    val context = requireContext()
                    val title = AppUtils.getErrorMessageFromRetrofit(error)

                    DialogFactory.showHeaderOnlyDialog(context, title)
                }
            }
        }
    }

    /**
     * Strips every non-digit, then prefixes the dial code. For example, "+1" and "(555) 123-4567"
     * give "5551234567" and then "+15551234567"; "+1 555 123 4567", typed with its dial code,
     * gives the same.
     */
    private fun formatPhoneNumber(
        dialCode: String,
        phone: String
    ): String {

        val phoneNumber = phone.replace("\\D+".toRegex(), "")

        val dialDigits = dialCode.removePrefix("+")

        // The check runs on the raw input, so the dial code's digits are removed only when the
        // number was typed with the full code, plus sign included.
        return if (phone.trim().startsWith(dialCode))
            dialCode + phoneNumber.removePrefix(dialDigits)
        else
            dialCode + phoneNumber
    }

    private fun observeCountryResult() {
        // Each emitted code is looked up in countryCodes; a code that is not in the list leaves
        // selectedCountry null.
        countryResult?.observe(viewLifecycleOwner) { code ->

            selectedCountry = countryCodes.find { it.code == code }
            updateCountryFlag()

            binding.firstField.setText(
                "${selectedCountry?.name} (${selectedCountry?.dialCode})"
            )
        }
    }

    /**
     * Picks the device locale that best matches the codes in the bundled locales list, which is
     * read in the CountryCode shape; Locale.ENGLISH is used when the resource is missing or the
     * platform is older than API 24.
     */
    private fun resolveLocale(): Locale {

        val jsonString = AppUtils.getRawString(context, R.raw.locales)
            ?: return Locale.ENGLISH

        val supportedLocales = GsonHelper.fromJsonArray(
            Array<CountryCode>::class.java,
            jsonString
        ).map { it.code }.toTypedArray()

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            resources.configuration
                .locales
                .getFirstMatch(supportedLocales) ?: Locale.ENGLISH
        else Locale.ENGLISH
    }

    /**
     * For example, "PR" gives false and "CA" gives true; a null selection also gives true, because
     * null is not in the list.
     */
    private fun updateCountryFlag() {

        // true unless the selected country is one of the listed US-region countries
        countryPicked = selectedCountry?.code !in listOf(
            "BS", "BZ", "GU", "KY", "PR", "PW", "US", "VI"
        )
    }

    private fun preselectCountry() {

        val telephonyManager =
            ContextCompat.getSystemService(requireContext(), TelephonyManager::class.java)

        // The SIM's ISO code, such as "us", is upper-cased to match the list's codes; without a
        // TelephonyManager it stays null and the US fallback applies.
        val countryCode = telephonyManager?.simCountryIso?.uppercase(Locale.getDefault())

        // get country from sim card
        selectedCountry = countryCodes.firstOrNull { it.code == countryCode }

        // use US as a fallback
        if (selectedCountry == null) {
            selectedCountry = countryCodes.firstOrNull { it.code == "US"  }
        }

        updateCountryFlag()
    }

    private fun populateFields() {

        binding.firstNameLayout.validateEditTextInputWith(0)
        binding.lastNameLayout.validateEditTextInputWith(0)
        binding.mobilePhoneLayout.validateEditTextInputWith(InputType.TYPE_CLASS_PHONE)

        // Only the language part of the locale is kept, for example "en" from en-GB.
        languageCode = resolveLocale().language

        binding.firstField.apply {
            setText("${selectedCountry?.name} (${selectedCountry?.dialCode})")
        }
    }

    /**
     * Dispatches on the clicked view's id; clicks on views with any other id are ignored.
     */
    override fun onClick(view: View) {

        when (view.id) {

            R.id.help_button -> {
                val direction = EditUserFragmentDirections.actionToNext()
                findNavController().navigate(direction)
            }

            R.id.access_code_toggle_button -> {

                hideKeyboard()

                // The picker's result is read from the setup_user entry's saved state under the
                // key country, and observing it before navigating lets the value reach this view
                // once it is started again.
                val savedStateHandle = findNavController().getBackStackEntry(R.id.setup_user)
                    .savedStateHandle

                countryResult = savedStateHandle.getLiveData("country")

                observeCountryResult()

                // The picker receives the current code, or US when none is selected.
                val direction = EditUserFragmentDirections.actionToCountrySelect(
                    selectedCountry?.code ?: run { "US" }
                )

                findNavController().navigate(direction)
            }

            R.id.submit_button -> {
                hideKeyboard()
                submitAccount()
            }
        }
    }

    override fun onKey(view: View?, keyCode: Int, keyEvent: KeyEvent?): Boolean {

        // Enter on the phone field submits only while the button is enabled; returning true
        // consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_ENTER && (keyEvent?.action == KeyEvent.ACTION_DOWN)
            && binding.submitButton.isEnabled
        ) {

            binding.submitButton.callOnClick()

            return true
        }

        return false
    }

    /**
     * countryResult stays null until the picker has been opened once, so before that this does
     * nothing.
     */
    override fun onResume() {
        super.onResume()

        // Removes every observer on the country result, then attaches one for the current view.
        countryResult?.removeObservers(viewLifecycleOwner)
        observeCountryResult()
    }

    /**
     * Validation drives the submit button's enabled state, which also gates Enter in onKey.
     */
    override fun onValidationChanged(isValid: Boolean) {
        binding.submitButton.isEnabled = isValid
    }
}
