/*
 * Builds and shows the app's modal dialogs from view-binding layouts and returns the AlertDialog
 * to the caller where the method has a return type. Nearly every method follows the same path:
 * inflate a binding, wrap its root with createDialog, fill in texts and visibility, wire click
 * listeners, then call show(). Button handlers dismiss the dialog before calling the caller's
 * listener or callback, so the dialog is already closing when the caller reacts. Several
 * convenience methods only choose strings and delegate to showSimpleDialog, which in turn
 * delegates to showOptionsDialog. Some handlers also log analytics events before acting.
 */
package app.dialogs

import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_DIAL
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.telephony.PhoneNumberUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.analytics.Analytics
import app.analytics.SnowplowTracker
import app.api.model.LocationModel
import app.databinding.ButtonBarBinding3
import app.databinding.ButtonEditBinding
import app.databinding.ButtonLayoutBinding
import app.databinding.ButtonPanelBinding2
import app.databinding.ButtonRowBinding8
import app.databinding.ButtonsLayoutBinding
import app.databinding.ConfirmButtonsBinding
import app.databinding.DialogButtonsBinding
import app.databinding.OptionsBinding
import app.databinding.ProfileRowBinding
import app.databinding.SettingsEditorBinding
import app.databinding.TextProgressBinding
import app.databinding.TitleBinding
import app.emergencycontact.EmergencyContact.ContactType
import app.model.clip.VideoClip
import analytics.events.CmsEvent
import callbacks.StatusCallbacks
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.nostra13.universalimageloader.core.ImageLoader
import com.zendesk.sdk.R
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import services.database.SubscriptionDatabaseService

/**
 * Stateless singleton: no field keeps a dialog, so each call builds a new dialog and only the
 * returned reference, when there is one, lets a caller close it later.
 */
object DialogFactory {


    /**
     * Shows a non-cancelable dialog with up to three tappable options, an optional icon, a footer
     * and a title; returns the dialog after it is shown.
     */
    @JvmStatic
    fun showOptionsDialog(
        context: Context,
        listener1: View.OnClickListener?,
        listener2: View.OnClickListener? = null,
        listener3: View.OnClickListener? = null,
        @DrawableRes iconRes: Int? = null,
        footer: String?,
        title: String? = null,
        option1: String?,
        option2: String? = null,
        option3: String? = null

    ): AlertDialog {
        val binding = ButtonsLayoutBinding.inflate(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = false
        )

        binding.apply {
            footerText.text = footer
            titleText.text = title
            firstButton.text = option1
            secondButton.text = option2
            subtitleText.text = option3

            // The right icon is only made visible and set when a drawable id is passed; with null
            // it keeps whatever visibility the layout gives it.
            iconRes?.let {
                rightIcon.isVisible = true
                rightIcon.setImageResource(iconRes)
            }

            // Visibility is only ever switched on here, never off, so an option whose text is null
            // or empty keeps the layout's own visibility, while its text is still set (possibly to
            // null) above.
            if (option1.isNullOrEmpty().not()) {
                firstButton.isVisible = true
            }
            if (option2.isNullOrEmpty().not()) {
                secondButton.isVisible = true
            }
            if (option3.isNullOrEmpty().not()) {
                subtitleText.isVisible = true
            }

            // Each option dismisses first and then calls its listener; a null listener makes the
            // option a plain close button.
            firstButton.setOnClickListener {
                dialog.dismiss()
                listener1?.onClick(it)
            }
            secondButton.setOnClickListener {
                dialog.dismiss()
                listener2?.onClick(it)
            }
            subtitleText.setOnClickListener {
                dialog.dismiss()
                listener3?.onClick(it)
            }
            // The left icon has no listener of its own and only closes the dialog.
            leftIcon.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.show()

        return dialog
    }

    /**
     * Shows a non-cancelable dialog with two actions whose texts come from the layout; each action
     * dismisses and then calls its listener.
     */
    fun showTwoActionDialog(
        context: Context,
        action1Listener: View.OnClickListener,
        action2Listener: View.OnClickListener
    ): AlertDialog {
        val binding = ButtonBarBinding3.inflateDefault(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = false
        )

        binding.apply {
            materialButton.setOnClickListener {
                dialog.dismiss()
                action1Listener.onClick(it)
            }
            button.setOnClickListener {
                dialog.dismiss()
                action2Listener.onClick(it)
            }
            // The image view acts as a close control: it dismisses without calling either
            // listener.
            imageView.setOnClickListener {
                dialog.dismiss()
            }

        }

        dialog.show()

        return dialog

    }

    /**
     * Shows a non-cancelable promotional dialog with a title, message, up to two actions and an
     * icon loaded from a path, and records load and close events with the screen name and id.
     */
    @JvmStatic
    fun showAdDialog(
        context: Context,
        actionOne: View.OnClickListener,
        actionTwo: View.OnClickListener,
        title: String?,
        message: String?,
        action1: String?,
        action2: String?,
        iconImgPath: String?,
        screenName: String?,
        featuredId: Int?
    ) {
        val binding = ButtonLayoutBinding.inflate(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = false
        )

        // The loaded event is sent while the dialog is being built, before show(), so it is
        // recorded once per call even if the dialog never appears on screen.
        SnowplowTracker.trackEvent(
            CmsEvent.AdLoaded,
            featureName = screenName,
            categoryId = featuredId
        )

        binding.apply {
            titleView.text = title
            messageView.text = message
            primaryButton.text = action1
            secondaryButton.text = action2
            // The second action and the message are hidden when their text is null or empty; the
            // title, first action and icon are never hidden here.
            if (action2.isNullOrEmpty()) {
                secondaryButton.isVisible = false
            }
            if (message.isNullOrEmpty()) {
                messageView.isVisible = false
            }

            // Load the icon image from its path into the image view
            ImageLoader.getInstance().displayImage(iconImgPath, iconView)

            primaryButton.setOnClickListener {
                dialog.dismiss()
                actionOne.onClick(it)
            }

            secondaryButton.setOnClickListener {
                dialog.dismiss()
                actionTwo.onClick(it)
            }

            // Only this close control sends the close event; the two action buttons dismiss
            // without tracking.
            actionButton.setOnClickListener {
                SnowplowTracker.trackEvent(
                    CmsEvent.Close,
                    featureName = screenName,
                    categoryId = featuredId
                )
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Two-option version of showOptionsDialog with no icon and no third option, so listener3 is
     * null and the subtitle keeps the layout's default visibility.
     */
    @JvmStatic
    fun showSimpleDialog(
        context: Context,
        listener1: View.OnClickListener? = null,
        listener2: View.OnClickListener? = null,
        footer: String? = null,
        title: String? = null,
        option1: String? = null,
        option2: String? = null
    ): AlertDialog {
        return showOptionsDialog(
            context = context,
            listener1 = listener1,
            listener2 = listener2,
            footer = footer,
            title = title,
            option1 = option1,
            option2 = option2
        )
    }

    /** A message with one OK button, which closes it. */
    @JvmStatic
    fun showOKDialog(context: Context, message: String?): AlertDialog =
        showSimpleDialog(context, footer = message, option1 = context.getString(R.string.ok))

    /**
     * Shows a non-cancelable dialog with a text input and reports the outcome through the
     * StatusCallbacks methods instead of click listeners.
     */
    @JvmStatic
    fun showActionInputDialog(
        context: Context,
        actionBtn: StatusCallbacks,
        footer: String?,
        title: String? = null,
        buttonText: String? = null,
        actionText: String? = null,
        showButtons: Boolean = false,
        inputType: Int = EditorInfo.TYPE_CLASS_TEXT
    ) {
        // The binding is fully configured before the dialog exists, because none of this setup
        // needs the dialog; the listeners below do, so they are wired after createDialog.
        val binding = ButtonEditBinding.inflate(LayoutInflater.from(context))
            .apply {
                subtitleText.text = footer
                this.titleText.text = title
                labelText.text = buttonText
                inputField.hint = actionText
                inputField.inputType = inputType
                inputField.typeface =
                    ResourcesCompat.getFont(context, R.font.app_lato)

                // The title is only made visible when it has text, and the two optional buttons
                // only appear when showButtons is true.
                if (title.isNullOrEmpty().not()) {
                    titleText.isVisible = true
                }

                if (showButtons) {
                    closeButton.isVisible = true
                    button.isVisible = true
                }
            }

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = false
        )

        binding.apply {
            // The label button passes the current input text to onError, read at tap time, so the
            // string is whatever the user typed up to that moment.
            labelText.setOnClickListener {
                dialog.dismiss()
                actionBtn.onError(inputField.text.toString())
            }
            button.setOnClickListener {
                dialog.dismiss()
                actionBtn.onDismissed()
            }
            actionButton.setOnClickListener {
                dialog.dismiss()
                actionBtn.onDismissed()
            }
            // closeButton reports through actionBtn.onLoaded; button and actionButton dismiss
            // and report through actionBtn.onDismissed.
            closeButton.setOnClickListener {
                dialog.dismiss()
                actionBtn.onLoaded()
            }
        }

        dialog.show()
    }

    /**
     * Wraps a view in a Material AlertDialog sized to its content, centered, and with a
     * transparent window background, so the inflated layout draws its own frame; the dialog is
     * created but not shown.
     */
    private fun Context.createDialog(view: View, cancelable: Boolean): AlertDialog {
        return MaterialAlertDialogBuilder(
            this,
            R.style.Theme_MaterialComponents_DayNight_Dialog
        )
            .setView(view)
            .setCancelable(cancelable)
            .create()
            .apply {
                // Changing width and height on the attributes object alone does not update the
                // window; the reassignment below passes the edited object back through
                // setAttributes so the new size takes effect.
                window?.attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
                window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT

                window?.attributes = window?.attributes
                window?.setGravity(Gravity.CENTER)

                // Touches outside never close the dialog; the cancelable flag only decides whether
                // other cancel actions, such as Back, are honoured.
                setCanceledOnTouchOutside(false)

                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    /**
     * Public version of the same setup as createDialog for a view supplied by the caller; the
     * dialog is returned unshown, so the caller must call show().
     */
    @JvmStatic
    fun createWrappedDialog(context: Context, bodyView: View, cancelable: Boolean): AlertDialog {
        return MaterialAlertDialogBuilder(context, R.style.Theme_MaterialComponents_DayNight_Dialog)
            .setView(bodyView)
            .setCancelable(cancelable)
            .create()
            .apply {
                window?.attributes?.width = WindowManager.LayoutParams.WRAP_CONTENT
                window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT

                window?.attributes = window?.attributes
                window?.setGravity(Gravity.CENTER)

                setCanceledOnTouchOutside(false)

                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    /**
     * Tells the user the device lacks Bluetooth: the fixed header goes into the footer slot, the
     * caller's message into the title, and the second option only closes the dialog because no
     * second listener is passed.
     */
    @JvmStatic
    fun showBluetoothNotCapableDialog(
        context: Context,
        message: String?,
        listener1: View.OnClickListener?
    ) {
        val header = context.getString(R.string.device_is_not_bluetooth_capable)
        val option1 = context.getString(R.string.get_help)
        val option2 = context.getString(R.string.okay)

        showSimpleDialog(
            context = context,
            listener1 = listener1,
            footer = header,
            title = message,
            option1 = option1,
            option2 = option2
        )

    }

    /**
     * Shows a single OK option under the given text; tapping it dismisses and then calls the
     * listener, if any.
     */
    @JvmStatic
    fun showHeaderDialog(context: Context, header: String, listener: View.OnClickListener?) {
        val footer = header
        val option1 = context.getString(R.string.okay)

        showSimpleDialog(context, listener, footer = footer, option1 = option1)
    }

    /**
     * Same as showHeaderDialog but without a listener, and it returns the dialog so the caller can
     * close it.
     */
    @JvmStatic
    fun showHeaderOnlyDialog(context: Context, header: String): AlertDialog {
        val footer = header
        val option1 = context.getString(R.string.okay)

        return showSimpleDialog(context, footer = footer, option1 = option1)
    }

    /**
     * Shows a non-cancelable dialog that lays out a location's name and address parts; the first
     * action is always shown, the second only when its text is not empty.
     */
    @JvmStatic
    fun showLocationDialog(
        context: Context,
        action1Listener: View.OnClickListener,
        listener2: View.OnClickListener?,
        action1Text: String,
        option2: String?,
        location: LocationModel
    ) {
        val binding =
            ButtonPanelBinding2.inflateView(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = false
        )

        binding.apply {
            // Each part carries its own punctuation, so the name appears in parentheses and the
            // street and city lines end with a comma.
            footerText.text = "(${location.name})"
            titleText.text = "${location.address},"
            // The second address line is only filled and shown when it is neither null nor empty;
            // otherwise it keeps the layout's visibility.
            location.address2?.let {
                if (it.isNotEmpty()) {
                    messageText.text = "${location.address2},"
                    messageText.isVisible = true
                }
            }
            leftText.text = "${location.city},"
            rightText.text = "${location.state} ${location.zip}"

            if (option2.isNullOrEmpty()) {
                confirmButton.isVisible = false
            }

            cancelButton.text = action1Text
            confirmButton.text = option2

            // Both actions dismiss before calling back; the second listener may be null, in which
            // case that button only closes.
            cancelButton.setOnClickListener {
                dialog.dismiss()
                action1Listener.onClick(it)
            }

            confirmButton.setOnClickListener {
                dialog.dismiss()
                listener2?.onClick(it)
            }
        }

        dialog.show()
    }

    /**
     * Shows a suggested address next to the stored location, lets the user pick the suggestion,
     * and closes via one of two buttons.
     */
    @JvmStatic
    fun showAddressSuggestionDialog(
        context: Context,
        suggestion1Listener: View.OnClickListener,
        useBtnListener: View.OnClickListener,
        location: LocationModel,
        addressSuggestion1: String
    ) {
        val binding = SettingsEditorBinding.inflate(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = false
        )

        binding.apply {
            priceText.text = addressSuggestion1
            statusText.text = "(${location.name})"
            titleText.text = location.address
            subtitleText.text = location.address2
            dateText.text = location.city
            timeText.text = "${location.state} ${location.zip}"

            if (location.address2.isNullOrEmpty()) {
                subtitleText.isVisible = false
            }

            // Picking the suggestion checks its radio button and informs the caller but leaves the
            // dialog open, so the choice can be confirmed afterwards.
            optionsContainer.setOnClickListener {
                firstRadio.isChecked = true
                suggestion1Listener.onClick(it)
            }

            // The cancel-button view calls the caller's use listener after dismissing, while the
            // save-button view only dismisses without any callback.
            cancelButton.setOnClickListener {
                dialog.dismiss()
                useBtnListener.onClick(it)
            }

            saveButton.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /**
     * Shows a cancelable dialog with three pause choices acting as a radio group, plus confirm and
     * decline buttons that close it.
     */
    @JvmStatic
    fun showPauseDialog(
        context: Context,
        pauseUntil1Listener: View.OnClickListener,
        pauseUntil2Listener: View.OnClickListener,
        pauseUntil3Listener: View.OnClickListener,
        pauseBtnListener: View.OnClickListener,
        noThanksListener: View.OnClickListener
    ) {
        val binding =
            OptionsBinding.inflate(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = true
        )

        binding.apply {
            // Each section checks exactly one option and unchecks the other two before calling its
            // listener; sectionOne checks optionTwo, sectionThree checks optionOne, and sectionTwo
            // checks optionThree.
            sectionOne.setOnClickListener {
                optionTwo.isChecked = true
                optionOne.isChecked = false
                optionThree.isChecked = false
                pauseUntil1Listener.onClick(it)
            }
            sectionThree.setOnClickListener {
                optionOne.isChecked = true
                optionTwo.isChecked = false
                optionThree.isChecked = false
                pauseUntil2Listener.onClick(it)
            }
            sectionTwo.setOnClickListener {
                optionThree.isChecked = true
                optionTwo.isChecked = false
                optionOne.isChecked = false
                pauseUntil3Listener.onClick(it)
            }
            positiveButton.setOnClickListener {
                dialog.dismiss()
                pauseBtnListener.onClick(it)
            }
            negativeButton.setOnClickListener {
                dialog.dismiss()
                noThanksListener.onClick(it)
            }
        }

        dialog.show()
    }

    /**
     * Builds a non-cancelable dialog showing only a text label and returns it without calling
     * show(), so the caller decides when to display and dismiss it.
     */
    @JvmStatic
    fun showTextDialog(context: Context, message: String): AlertDialog {
        val binding = TextProgressBinding.inflateView(LayoutInflater.from(context))
            .apply {
                label.text = message
            }

        return context.createDialog(
            view = binding.root,
            cancelable = false
        )
    }

    /**
     * Shows a cancelable dialog with a title, optional message, optional button and optional icon.
     */
    @JvmStatic
    fun showTitledDialog(
        context: Context,
        listener1: View.OnClickListener?,
        title: String,
        message: String?,
        btnTxt: String?,
        iconRes: Int
    ): AlertDialog {
        val binding = DialogButtonsBinding.inflate(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = true
        )

        binding.apply {
            // A resource id of 0 means no icon: the icon view is hidden instead of being given an
            // image.
            if (iconRes != 0) {
                closeIcon.setImageResource(iconRes)
            } else {
                closeIcon.isVisible = false
            }
            titleText.text = title
            messageText.text = message
            primaryButton.text = btnTxt

            // The message and the button are hidden when their text is null or empty; the title is
            // always shown.
            if (message.isNullOrEmpty()) {
                messageText.isVisible = false
            }

            if (btnTxt.isNullOrEmpty()) {
                primaryButton.isVisible = false
            }

            primaryButton.setOnClickListener {
                dialog.dismiss()
                listener1?.onClick(it)
            }
            // The image view only closes the dialog and never calls the listener.
            iconImage.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.show()

        return dialog
    }

    /**
     * Shows a non-cancelable text dialog at a fixed width taken from the progress_width dimension
     * and returns it; the caller must dismiss it because it has no buttons.
     */
    @JvmStatic
    fun showSizedMessageDialog(
        context: Context,
        message: String?
    ): AlertDialog {
        val binding = TextProgressBinding.inflateView(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = false
        )

        // A null message keeps the layout's own label text rather than clearing it.
        if (message != null) {
            binding.label.text = message
        }

        // The dimension is converted from pixels as a float to whole pixels by truncation.
        val dialogWidth = context.resources.getDimension(R.dimen.progress_width).toInt()
        dialog.show()
        // The size is set after show(), once the window is set up, so the fixed width applies to
        // the displayed window; WRAP_CONTENT keeps the height fitted to the text.
        dialog.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)

        return dialog
    }

    /**
     * Same flow as showSizedMessageDialog but with the title layout, so the message shows as a
     * title.
     */
    @JvmStatic
    fun showMessageDialog(
        context: Context,
        message: String?
    ): AlertDialog {
        val binding = TitleBinding.inflateView(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = false
        )

        if (message != null) {
            binding.titleText.text = message
        }

        val dialogWidth = context.resources.getDimension(R.dimen.progress_width).toInt()
        dialog.show()
        dialog.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)

        return dialog
    }

    /**
     * Summarises a list of video clips by total length and total size; returns null without
     * showing anything when the context is null.
     */
    @JvmStatic
    fun showVideoExportsDialog(
        context: Context?,
        isUploading: Boolean,
        videoExports: List<VideoClip>
    ): AlertDialog? {
        if (context == null) return null
        val binding = ProfileRowBinding.inflate(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = false
        )

        // Sizes and durations are summed over every clip; an empty list gives 0 for both, which
        // shows as 00 minutes, 00 seconds and a size of 0.
        var size = 0f
        var duration = 0
        videoExports.forEach {
            size += it.size
            duration += it.duration
        }
        // Dividing by 1024 moves the total one unit up; for a total of 1536 the value is 1.5, and
        // the Int conversion truncates it to 1.
        val sizeInMb = size / 1024
        val sizeInMbInt = sizeInMb.toInt()

        // Worked example: durations of 75 and 50 sum to 125, giving 5 seconds and 2 minutes;
        // minutes come from integer division, so they are whole before the float conversion.
        val seconds = (duration % 60).toFloat()
        val minutes = (duration / 60).toFloat()

        // The two-digit format pads with a leading zero, so 2 minutes and 5 seconds show as 02 and
        // 05.
        val minSecFormat = DecimalFormat("##").apply {
            minimumIntegerDigits = 2
            roundingMode = RoundingMode.HALF_UP
        }

        // The short format has no padding and rounds half up, so a total of 512.6 shows as 513.
        val shortFormat = DecimalFormat("##").apply {
            minimumIntegerDigits = 1
            roundingMode = RoundingMode.HALF_UP
        }

        val minSecTxt = context.getString(
            R.string.minutes_seconds_text,
            minSecFormat.format(minutes),
            minSecFormat.format(seconds)
        )
        binding.primaryText.text = minSecTxt
        // Totals below 1024 are shown with the megabytes string and the raw sum; from 1024 up the
        // truncated quotient is shown with the gigabytes string, so 1536 shows as 1.
        if (size < 1024) {
            binding.secondaryText.text =
                context.getString(R.string.megabytes_text, shortFormat.format(size))
        } else {
            binding.secondaryText.text =
                context.getString(R.string.gigabytes_text, shortFormat.format(sizeInMbInt))
        }

        // While uploading, both texts are replaced with the uploading messages; otherwise the
        // layout's default texts stay.
        if (isUploading) {
            binding.valueText.setText(R.string.archive_uploading_video)
            binding.labelText.setText(R.string.archive_will_upload_video)
        }

        binding.actionButton.setOnClickListener {
            dialog.dismiss()
        }

        binding.icon.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

        return dialog
    }

    /**
     * Asks whether to dial an emergency number for the given contact type; for any type other than
     * police, fire or ems the method returns without showing a dialog.
     */
    @JvmStatic
    fun showEmergencyCallDialog(
        context: Context,
        type: ContactType,
        phoneNumber: String?,
        deviceName: String?
    ) {
        val analyticsTitle: String
        val title: String
        val numberTitle: String
        // Each branch picks the analytics label, the prompt text and the option text together, so
        // all three vals are set before they are used below.
        when (type) {
            ContactType.police -> {
                analyticsTitle = "call_police"
                title = context.getString(R.string.police_call_text)
                numberTitle = context.getString(R.string.police_number)
            }
            ContactType.fire -> {
                analyticsTitle = "call_ems"
                title = context.getString(R.string.fire_call_text)
                numberTitle = context.getString(R.string.fire_number)
            }
            ContactType.ems -> {
                analyticsTitle = "call_fire"
                title = context.getString(R.string.ems_call_text)
                numberTitle = context.getString(R.string.ems_number)
            }
            else -> return
        }

        // The option logs the choice and then opens the dialer prefilled with the number;
        // ACTION_DIAL only fills in the number and does not start the call.
        val dialog = showOptionsDialog(
            context = context,
            listener1 = {
                Analytics.logEvent("emergency_options", analyticsTitle, deviceName)
                context.startActivity(Intent(ACTION_DIAL, Uri.fromParts("tel", phoneNumber ?: "", null)))
            },
            footer = title,
            option1 = numberTitle
        )

        // Logged only when the dialog is cancelled; a dismiss by tapping the option does not
        // trigger this listener.
        dialog.setOnCancelListener {
            Analytics.logEvent("emergency_options", "call_cancel", deviceName)
        }
    }

    /**
     * Asks whether the user wants help by phone; both answers are logged under a fixed screen name
     * with the caller's screen value, and only Yes calls the caller's listener.
     */
    @JvmStatic
    fun showCallUsDialog(
        context: Context,
        callUsSupport: View.OnClickListener,
        screen: String
    ) {
        val screenName = "cs_device_add"

        val footer = context.getString(R.string.need_help_text)
        // The title is formed by joining two string resources directly, with no separator added
        // here.
        val title =
            context.getString(R.string.interested_text) + context.getString(R.string.in_text)
        val option1 = context.getString(R.string.yes_text)
        val option2 = context.getString(R.string.select_no_title)

        // Arguments are positional: the two lambdas become listener1 and listener2, followed by
        // footer, title, option1 and option2.
        showSimpleDialog(
            context,
            {
                Analytics.logEvent(screenName, "help_device_subscription_call", screen)
                callUsSupport.onClick(it)
            },
            {
                Analytics.logEvent(screenName, "help_device_subscription_call_decline", screen)
            },
            footer,
            title,
            option1,
            option2
        )
    }

    /**
     * Shows a fixed support number formatted for the US; tapping the first option logs the event
     * with the given url and opens the dialer with that number.
     */
    @JvmStatic
    fun showCallSupportDialog(context: Context, url: String?) {
        val phoneNumber = "+15555550100"

        // PhoneNumberUtils.formatNumber formats the number using the rules of the given country
        // code; the unformatted value is still what the dialer receives.
        val option1 = PhoneNumberUtils.formatNumber(phoneNumber, "US")
        val option2 = context.getString(R.string.contact_support_alert)
        val cancel = context.getString(R.string.cancel)

        // The formatted number is shown as the footer, the contact option is the first button and
        // Cancel, with no listener, only closes.
        showSimpleDialog(
            context = context,
            listener1 = {
                Analytics.logEvent("cs_device_add", "help_device_subscription_call", url)
                context.startActivity(Intent(ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
            },
            footer = option1,
            option1 = option2,
            option2 = cancel
        )
    }

    /**
     * Offers three ways out of declining: go back, create a new location or call for help; each
     * one logs its own event with the tracking id, dismisses, and then calls the matching
     * listener.
     */
    @JvmStatic
    fun showDeclineDialog(
        context: Context,
        goBackBtn: OnClickListener,
        createNewLocation: OnClickListener,
        callUs: OnClickListener,
        trackingID: String?
    ): AlertDialog {
        val binding =
            ConfirmButtonsBinding.inflate(LayoutInflater.from(context))

        val dialog = context.createDialog(
            view = binding.root,
            cancelable = false
        )

        binding.apply {
            cancelButton.setOnClickListener {
                Analytics.logEvent(
                    "cs_device_add",
                    "decline_device_subscription_go_back",
                    trackingID
                )
                dialog.dismiss()
                goBackBtn.onClick(it)
            }
            messageText.setOnClickListener {
                Analytics.logEvent("cs_device_add", "decline_device_subscription_help", trackingID)
                dialog.dismiss()
                callUs.onClick(it)
            }
            confirmButton.setOnClickListener {
                Analytics.logEvent(
                    "cs_device_add",
                    "decline_device_subscription_new_location",
                    trackingID
                )
                dialog.dismiss()
                createNewLocation.onClick(it)
            }
        }

        dialog.show()
        return dialog
    }

    /**
     * Confirms removal of a bookmark, warning about how long events are kept on the current
     * subscription; returns null and shows nothing when the context is null.
     */
    @JvmStatic
    fun showRemoveBookmarkDialog(context: Context?, startDate: Date, onClickListener: View.OnClickListener): AlertDialog? {
        if (context == null) return null
        val cal = DateUtils.getCalendar()
        val footer = context.getString(R.string.remove_this_bookmark)
        val subscription = SubscriptionDatabaseService.currentSubscription
        // The calendar is moved back by the subscription's timeline length in hours, giving the
        // start of the retained window.
        cal.add(Calendar.HOUR, -subscription.maxTimelineLength)

        // A bookmark starting inside the window gets the timeline-limit text, and an older one
        // gets the not-saved text.
        val title = if (startDate.after(cal.time)) {
            // Lengths over 24 hours are shown in whole days by integer division, so 72 hours gives
            // 3 days and 36 gives 1; exactly 24 or less is shown in hours.
            if (subscription.maxTimelineLength > 24) {
                context.getString(
                    R.string.timeline_events_limit_title,
                    subscription.maxTimelineLength / 24
                )
            } else {
                context.getString(
                    R.string.timeline_events_limit_title_hours,
                    subscription.maxTimelineLength
                )
            }
        } else {
            if (subscription.maxTimelineLength > 24) {
                context.getString(
                    R.string.events_will_not_be_saved,
                    subscription.maxTimelineLength / 24
                )
            } else {
                context.getString(
                    R.string.events_will_not_be_saved_hours,
                    subscription.maxTimelineLength
                )
            }
        }

        val option1 = context.getString(R.string.remove_bookmark)
        val option2 = context.getString(R.string.cancel)

        return showSimpleDialog(
            context = context,
            listener1 = onClickListener,
            footer = footer,
            title = title,
            option1 = option1,
            option2 = option2
        )
    }

    /**
     * Explains that a permission is needed and offers to open the app's system settings page;
     * returns null and shows nothing when the permission name is unknown to the package manager.
     */
    @JvmStatic
    fun showPermissionDialog(
        context: Context,
        permission: String
    ): AlertDialog? {
        // Find permission group name
        return try {
            val packageManager = context.applicationContext.packageManager
            // getPermissionInfo throws NameNotFoundException for an unknown permission, which the
            // catch below turns into a null result.
            val group: String? = packageManager.getPermissionInfo(permission, 0).group
            val permissionGroupInfo: PermissionGroupInfo? =
                if (group == null) null else packageManager.getPermissionGroupInfo(group, 0)
            // The group's label is preferred; when the permission has no group, or no group info,
            // the permission's own label is used instead.
            val groupName = (permissionGroupInfo?.loadLabel(packageManager)
                ?: packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager)).toString()

            // Lowercased so the label reads naturally inside the permission_access sentence.
            val permissionName = groupName.lowercase(Locale.getDefault())

            val titleText =
                context.getString(R.string.permission_access, permissionName)

            val binding =
                ButtonRowBinding8.inflate(LayoutInflater.from(context))

            val dialog = context.createDialog(
                view = binding.root,
                cancelable = true
            )

            binding.titleText.text = titleText

            binding.primaryButton.setOnClickListener {
                // Opens this app's details screen in system settings, where the user can grant the
                // permission, and then closes the dialog.
                val intent = Intent()
                intent.action = ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data =
                    Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
                dialog.dismiss()
            }

            binding.secondaryButton.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()

            // The shown dialog is the value of the try block and thus the method's result.
            dialog

        } catch (ex: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Shows one of two support messages: on failure an OK dialog, otherwise a dialog whose Next
     * option opens support.
     */
    fun showSupportDialog(context: Context, isFail: Boolean) {
        val title: String?
        val option1: String?
        val option2: String?

        if (isFail) {
            // The footer carries the message, the empty string fills the title slot and the OK
            // text is the only option; its listener does nothing, so tapping it only closes.
            title = context.getString(R.string.support_confirmation_message)
            option1 = ""
            option2 = context.getString(R.string.okay)


            showOptionsDialog(
                context = context,
                listener1 = { },
                footer = title,
                title = option1,
                option1 = option2
            )
        } else {
            // The first option is empty, so showOptionsDialog never makes it visible; only the
            // Next option, in the second slot, is shown with a handler.
            title = context.getString(R.string.please_contact_support_message)
            option1 = ""
            option2 = context.getString(R.string.button_next)

            showOptionsDialog(
                context = context,
                listener1 = null,
                listener2 = { onOfflineNextClicked(context, it) },
                footer = null,
                title = title,
                option1 = option1,
                option2 = option2
            )
        }
    }

    /**
     * Runs after the dialog has been dismissed by the Next option: it opens support and then logs
     * the offline-flow step.
     */
    private fun onOfflineNextClicked(context: Context, view: View) {
        SupportLauncher.launchSupport(context, null)
        Analytics.logEvent("device_offline", "step_three_next")
    }
}
