package `is`.torratia.canary.ui

import android.app.ProgressDialog
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.room.InvalidationTracker
import androidx.viewpager.widget.ViewPager
import app.adapters.VideoPagerAdapter
import app.api.TimelineApi
import app.api.models.Entry
import app.databinding.EntryBinding
import app.dialogs.DialogFactory
import app.model.clip.VideoClip
import dagger.hilt.android.AndroidEntryPoint
import `is`.torratia.canary.R
import `is`.torratia.canary.database.AppDatabase
import `is`.torratia.canary.fragments.entrylabels.EntryDetailTagFragment
import `is`.torratia.canary.viewmodel.EntryViewModel
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

/**
 * One timeline entry: its recorded clips in a pager (played with ExoPlayer), the devices that
 * recorded them, its tags (tap to edit) and a delete button. Opened with the "entryId" extra and,
 * optionally, "thumbnail_id", the clip to show first.
 */
@AndroidEntryPoint
class EntryDetailActivity : Hilt_EntryDetailActivity() {

    val entryViewModel: EntryViewModel by viewModels()
    lateinit var binding: EntryBinding
    private var pagerAdapter: VideoPagerAdapter? = null

    /** The entry on screen, or null until it has loaded. */
    fun getEntry() = entryViewModel.entry.value

    override fun getAnalyticsName(): String = "entry_detail"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.setViewModel(entryViewModel)

        // The id comes as a String from the timeline, as an Int from a notification.
        val entryId = intent.extras?.get(EXTRA_ENTRY_ID)?.toString()
        if (entryId.isNullOrEmpty()) {
            finish()
            return
        }
        entryViewModel.entryId.value = entryId
        // Clips are played as soon as their page is shown.
        val adapter = VideoPagerAdapter(supportFragmentManager, false)
        adapter.autoPlay = true
        pagerAdapter = adapter
        binding.pager.adapter = adapter
        val firstClip = intent.getIntExtra("thumbnail_id", 0)
        entryViewModel.pageVideoData.observe(this) { clips ->
            adapter.setClips(clips)
            if (firstClip in clips.indices) binding.pager.currentItem = firstClip
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showClipLabel(position)
        })
        showClipLabel(0)

        // A video-export push (OPEN_MENU: the export is ready, SHOW_SHARE_OVERLAY: to share it)
        // shows the entry's exported clips as the server answers the entry (the stored entry keeps
        // no exports); an entry without exports shows none.
        if (intent.getBooleanExtra("OPEN_MENU", false) || intent.getBooleanExtra("SHOW_SHARE_OVERLAY", false)) {
            val exports = MutableLiveData<List<VideoClip>>()
            exports.observe(this) { clips ->
                if (clips.isNotEmpty()) DialogFactory.showVideoExportsDialog(this, clips.any { it.isProcessing }, clips)
            }
            TimelineApi.getEntry(entryId, object : Callback<Entry> {
                override fun success(entry: Entry, response: Response) { exports.value = entry.videoExports }
                override fun failure(error: RetrofitError) {}
            })
        }
        entryViewModel.labelsString.observe(this) { binding.titleText.text = it }
        entryViewModel.labelsText(this).observe(this) { binding.labelText.text = it }

        binding.labelText.setOnClickListener { openTags() }
        binding.submitButton.setText(R.string.entry_delete)
        binding.submitButton.setOnClickListener { deleteEntry() }
        binding.closeButton.setOnClickListener { finish() }
    }

    private fun showClipLabel(position: Int) {
        entryViewModel.videoLabel(this, position).observe(this) { binding.subtitleText.text = it }
    }

    private fun openTags() {
        supportFragmentManager.beginTransaction()
                .add(android.R.id.content, EntryDetailTagFragment.newInstance(entryViewModel.entryId.value))
                .addToBackStack(null)
                .commit()
    }

    private fun deleteEntry() {
        val progressDialog = ProgressDialog(this)
        progressDialog.setMessage(getString(R.string.entry_deleting))
        progressDialog.show()
        val callback = DeleteResultCallback(progressDialog, this)
        entryViewModel.clearEntryHistory().observe(this) { callback(it) }
    }

    fun showAlertDialog(dialog: AlertDialog) {
        showDialogSafely(dialog)
    }

    /** Stored labels reload the entry's labels: saved tags are stored after the save is reported. */
    private val labelsStored = object : InvalidationTracker.Observer("LabelEntity") {
        override fun onInvalidated(tables: Set<String>) = runOnUiThread { entryViewModel.entryId.value = entryViewModel.entryId.value }
    }

    override fun onResume() {
        super.onResume()
        AppDatabase.getInstance(this)?.invalidationTracker?.addObserver(labelsStored)
    }

    override fun onPause() {
        AppDatabase.getInstance(this)?.invalidationTracker?.removeObserver(labelsStored)
        super.onPause()
    }

    companion object {
        const val EXTRA_ENTRY_ID = "entryId"
    }
}
