package `is`.torratia.canary.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.databinding.EntryBinding
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.viewmodel.EntryViewModel

/**
 * One timeline entry in detail: its thumbnails, the devices and labels, the pro-monitoring alert
 * rows, with delete and the tag editor. Opened with the extra entryId (from the timeline, the
 * dashboard, a notification through LaunchActivity, or the lock screen).
 */
@AndroidEntryPoint
class EntryDetailActivity : Hilt_EntryDetailActivity() {

    val viewModel: EntryViewModel by viewModels()

    lateinit var binding: EntryBinding

    override fun getAnalyticsName(): String = "entry_detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EntryBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { finish() }

        // The id comes as a String from the timeline, as an Int from a notification.
        val entryId = intent.extras?.get(EXTRA_ENTRY_ID)?.toString()
        if (entryId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.entryId.value = entryId
    }

    /** The entry shown, once loaded. */
    fun getEntry() = viewModel.entry.value

    /** Shows a dialog as the current one (an error from deleting the entry). */
    fun showAlertDialog(dialog: AlertDialog) {
        showDialogSafely(dialog)
    }

    companion object {
        const val EXTRA_ENTRY_ID = "entryId"
    }
}
