/*
 * Runs the passcode steps as a small state machine. Each four-character entry goes to
 * onCodeEntered, which checks or records it and moves step between the current code, a new code
 * and its confirmation. showStep keeps the prompt in line with step, and save writes or removes
 * the preference and closes the screen. The mode from the arguments decides both the first step
 * and the header title.
 */
package `is`.torratia.canary.fragments.settings

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import `is`.torratia.canary.R
import `is`.torratia.canary.util.AppUtils
import screens.SettingsScreen

/**
 * The app passcode that LockActivity asks for (default preferences, AppUtils.PREF_PASSCODE), by
 * the action type of newInstance: 1 sets a passcode (entered twice), 2 changes it (the current
 * one first, then the new one twice), 3 removes it (the current one first). A passcode has four
 * digits; the screen closes once the action is done.
 */
class SetPassCodeFragment : SettingsFragment() {

    private var mode = SET
    private var step = STEP_NEW
    private var newCode: String? = null
    private lateinit var codeText: EditText
    private lateinit var messageText: TextView

    override fun getScreenName(): String = SettingsScreen.Passcode.screen()

    override fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.activity_lock, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mode = arguments?.getInt(KEY_MODE, SET) ?: SET
        // Changing or removing asks for the current passcode first, when there is one.
        step = if (mode != SET && storedCode().isNotEmpty()) STEP_CURRENT else STEP_NEW
        codeText = view.requireViewById(R.id.passcode_text)
        messageText = view.requireViewById(R.id.lock_message)
        showStep()
        codeText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Each clear by setText("") fires this again with length 0, which is below the
                // check, so a clear never re-enters onCodeEntered.
                if (s.length >= 4) onCodeEntered(s.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        host.setHeaderTitle(if (mode == REMOVE) R.string.remove_pass_code else R.string.edit_pass_code)
    }

    /**
     * Example for EDIT with 1234 stored: typing 1234 passes STEP_CURRENT and moves to STEP_NEW.
     * Then 5678 is kept in newCode and moves to STEP_CONFIRM, and 5678 again saves it; a different
     * confirmation goes back to STEP_NEW.
     */
    private fun onCodeEntered(code: String) {
        when (step) {
            STEP_CURRENT -> if (code != storedCode()) {
                // A wrong current code keeps the step and skips showStep, so this error message
                // stays on screen for the next try.
                messageText.setText(R.string.lock_wrong_passcode)
                codeText.setText("")
                return
            } else if (mode == REMOVE) {
                save(null)
                return
            } else {
                step = STEP_NEW
            }
            STEP_NEW -> {
                newCode = code
                step = STEP_CONFIRM
            }
            else -> if (code == newCode) {
                save(code)
                return
            } else {
                // showStep runs before the mismatch message so that message, not the new-code
                // prompt, is what stays shown.
                step = STEP_NEW
                showStep()
                messageText.setText(R.string.passcode_mismatch)
                codeText.setText("")
                return
            }
        }
        // Only the paths that moved the step reach here: the prompt follows the new step and the
        // field clears for the next entry.
        showStep()
        codeText.setText("")
    }

    private fun showStep() {
        messageText.setText(
            when (step) {
                STEP_CURRENT -> R.string.lock_enter_passcode
                STEP_NEW -> R.string.passcode_enter_new
                else -> R.string.passcode_confirm
            }
        )
    }

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(requireContext())

    private fun storedCode(): String = prefs().getString(AppUtils.PREF_PASSCODE, "") ?: ""

    private fun save(code: String?) {
        // Null removes the preference so storedCode reads "" again; apply changes the in-memory
        // value at once and writes to disk in the background.
        prefs().edit().apply { if (code == null) remove(AppUtils.PREF_PASSCODE) else putString(AppUtils.PREF_PASSCODE, code) }.apply()
        host.hideKeyboard()
        host.popFragment()
    }

    /**
     * SET, EDIT and REMOVE are the action types callers pass to newInstance; the STEP values are
     * only internal states of step.
     */
    companion object {
        const val SET = 1
        const val EDIT = 2
        const val REMOVE = 3
        private const val KEY_MODE = "mode"
        private const val STEP_CURRENT = 0
        private const val STEP_NEW = 1
        private const val STEP_CONFIRM = 2

        @JvmStatic
        fun newInstance(actionType: Int): SetPassCodeFragment = SetPassCodeFragment().apply {
            arguments = Bundle().apply { putInt(KEY_MODE, actionType) }
        }
    }
}
