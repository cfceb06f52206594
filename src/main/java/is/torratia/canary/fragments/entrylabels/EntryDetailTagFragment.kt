/*
 * Shows a checklist of the tag titles from the default_cv_tags string array, marks those the view
 * model reports as already attached to the entry, and lets the user toggle and save them. The
 * entry id is read from the fragment arguments and pushed into the view model, whose tags LiveData
 * rebuilds the adapter's list. Toggles change Tag objects held by the adapter, and the save button
 * reads the selected titles back from it. A saving dialog stays up until the result arrives:
 * success posts TagsSavedEvent and backs out of the screen, and failure shows an error dialog.
 */
package `is`.torratia.canary.fragments.entrylabels

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerLayoutBinding
import events.TagsSavedEvent
import `is`.torratia.canary.R
import `is`.torratia.canary.util.AppUtils
import org.json.JSONException
import retrofit.RetrofitError
import app.dialogs.DialogFactory
import app.dialogs.EventBus

@AndroidEntryPoint
class EntryDetailTagFragment : Hilt_EntryDetailTagFragment(), TagAdapter.OnTagToggleListener {

    companion object {
        /**
         * The id is stored under the "entryId" key that onViewCreated reads back; a null id is
         * stored as null.
         */
        fun newInstance(entryId: String?): EntryDetailTagFragment {
            return EntryDetailTagFragment().apply {
                arguments = Bundle().apply {
                    putString("entryId", entryId)
                }
            }
        }
    }

    private val viewModel: EntryDetailTagViewModel by viewModels()

    /**
     * The tags observer is registered before this is created, so both it and the save path reach
     * the adapter through safe calls.
     */
    private var adapter: TagAdapter? = null
    private lateinit var binding: RecyclerLayoutBinding

    private val addButtonListener: View.OnClickListener = View.OnClickListener { view ->
        onAddTagClicked(view)
    }

    /**
     * Selection is flipped in place, so the adapter's list is the only record of the user's
     * choices until they are saved.
     */
    class Tag (var title: String, var selected: Boolean)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {// binding the inflated layout with the DataBinding
        binding = DataBindingUtil.inflate(inflater, R.layout.recycler_layout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning true for every touch keeps touches on this root from reaching views
        // underneath.
        view.setOnTouchListener { view, event -> consumeTouch(view, event) }

        // Setting the id triggers the view model's switchMap, which loads this entry's labels.
        viewModel.entryId.value = requireArguments().getString("entryId")

        // Each emission rebuilds the whole list from the resource array and replaces any unsaved
        // toggles; labels not in the array are not shown. For example, the array [A, B, C] with
        // labels [B] gives A off, B on, C off.
        viewModel.tags.observe(viewLifecycleOwner, androidx.lifecycle.Observer { selectedTag ->
            val tags = ArrayList<Tag>()
            for (tag: String in resources.getStringArray(R.array.default_cv_tags)) {
                tags.add(Tag(tag, selectedTag.contains(tag)))
            }

            adapter?.updateTags(tags)
        })

        adapter = TagAdapter(ArrayList<Tag>()).also { it.setListener(this) }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.button.setOnClickListener(addButtonListener)
    }

    private fun onAddTagClicked(view: View) {
        val dialog = DialogFactory.showSizedMessageDialog(requireContext(), getString(R.string.entry_tag_saving))
        dialog.show()

        // Only the titles of selected tags are sent; with no adapter an empty list is saved.
        val tags = adapter?.tags?.filter { tag -> tag.selected }?.map { tag -> tag.title } ?: emptyList()
        viewModel.saveTags(tags).observe(viewLifecycleOwner) { tags ->
            dialog.dismiss()

            // The event is posted before backing out, so other screens can refresh their tags.
            if (tags.isSuccess) {
                EventBus.post(TagsSavedEvent())

                dialog.dismiss()
                activity?.onBackPressed()
            }

            tags.exceptionOrNull()?.let { error ->
                dialog.dismiss()

                try {
                    // The message comes from the Retrofit error; if parsing it throws
                    // JSONException, the error's localized message or its toString is shown
                    // instead.
                    DialogFactory.showHeaderOnlyDialog(requireContext(), AppUtils.getErrorMessageFromRetrofit(error as RetrofitError))
                } catch (err: JSONException) {
                    DialogFactory.showHeaderOnlyDialog(requireContext(), error.localizedMessage ?: error.toString())
                }
            }
        }
    }

    private fun consumeTouch(view: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Changes the shared Tag object and redraws only that row.
     */
    override fun onTagToggled(tag: Tag, position: Int) {
        tag.selected = !tag.selected
        adapter?.notifyItemChanged(position)
    }

    override fun onPause() {
        super.onPause()
        // Rotation is locked to portrait only while the fragment is resumed.
        activity?.requestedOrientation = SCREEN_ORIENTATION_SENSOR
    }

    override fun onResume() {
        super.onResume()
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
    }
}
