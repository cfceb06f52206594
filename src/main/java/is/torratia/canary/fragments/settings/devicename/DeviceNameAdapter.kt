/*
 * Shows a radio-style list of device names for picking one: an editable custom row at position 0,
 * followed by the predefined names, with a single selected position shared by all rows. The list
 * starts with only the predefined names. addName inserts the custom row once the current name is
 * known, and after that the count no longer grows. Clicks, focus on the edit field and typing in
 * it update selectedPosition, ask RecyclerView to rebind the old and new rows so only one is
 * checked, and report the chosen text and position through SelectionCallback.
 */
package `is`.torratia.canary.fragments.settings.devicename

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.RadioButtonTextBinding
import app.databinding.RadioEditBinding2

class DeviceNameAdapter(
    private val predefinedDeviceNames: Array<String>,
    private val callback: SelectionCallback
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Backing list for the rows. After addName it holds one more entry than predefinedDeviceNames,
     * with the custom text at index 0.
     */
    private val names: MutableList<String> = ArrayList()

    /**
     * Index into names of the checked row, or UNDEFINED before anything is selected, in which case
     * onBindViewHolder draws no row checked.
     */
    private var selectedPosition = UNDEFINED

    init {
        names.addAll(predefinedDeviceNames)
    }

    /**
     * Expects a selection to exist; selectedPosition stays UNDEFINED until addName or a row click
     * sets it.
     */
    fun selectedName(): String = names[selectedPosition]

    // Puts the current name into the custom row (left empty if the name is predefined) and selects it
    fun addName(name: String) {
        // Once the custom row exists, a later call returns here, so there is only ever one custom
        // row.
        if (names.size > predefinedDeviceNames.size) {
            return
        }
        // Example: with predefined ["Kitchen", "Hall"] and name "Hall", an empty custom row goes
        // in front, the list becomes ["", "Kitchen", "Hall"] and indexOf selects 2, the predefined
        // row. With name "Garage" the list becomes ["Garage", "Kitchen", "Hall"] and 0 is
        // selected.
        if (names.contains(name)) {
            names.add(0, "")
        } else {
            names.add(0, name)
        }
        notifyItemInserted(0)
        selectedPosition = names.indexOf(name)
        notifyItemChanged(selectedPosition)
    }

    override fun getItemCount(): Int = names.size

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val name = names[i]
        when (getItemViewType(i)) {
            CUSTOM_NAME -> {
                val customNameHolder = holder as CustomNameHolder
                customNameHolder.bindName(name)
                customNameHolder.binding.optionButton.isChecked = i == selectedPosition
            }
            else -> {
                val predefinedNameHolder = holder as PredefinedNameHolder
                predefinedNameHolder.bindName(name)
                predefinedNameHolder.binding.circle.isChecked = i == selectedPosition
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (i) {
            CUSTOM_NAME -> {
                val binding = RadioEditBinding2.inflate(layoutInflater, parent, false)
                CustomNameHolder(binding)
            }
            else -> {
                val binding = RadioButtonTextBinding.inflate(layoutInflater, parent, false)
                PredefinedNameHolder(binding)
            }
        }
    }

    // The first row is the editable custom name
    override fun getItemViewType(i: Int): Int =
        if (i == 0) CUSTOM_NAME else PREDEFINED_NAME

    inner class CustomNameHolder(var binding: RadioEditBinding2) : ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { selectThisRow() }
            binding.inputText.setOnFocusChangeListener { _, hasFocus ->
                // Only while the row is not yet selected: selecting rebinds the row, whose new
                // view takes the focus back and would select it again without end.
                if (hasFocus && selectedPosition != bindingAdapterPosition) {
                    // post defers the selection and its notify calls until after this focus
                    // callback has returned.
                    this@CustomNameHolder.binding.root.post { selectThisRow() }
                }
            }
            binding.inputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?, i: Int, i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, i: Int, i1: Int,
                    i2: Int
                ) {
                    // Keeps names in step with the edit field so selectedName returns the typed
                    // text; the callback fires only while this row is the selected one, so the
                    // screen can re-check the text on each keystroke.
                    names[this@CustomNameHolder.bindingAdapterPosition] = charSequence.toString()
                    if (selectedPosition == this@CustomNameHolder.bindingAdapterPosition) {
                        callback.onNameSelected(
                            names[this@CustomNameHolder.bindingAdapterPosition],
                            this@CustomNameHolder.bindingAdapterPosition
                        )
                    }
                }

                override fun afterTextChanged(editable: Editable?) {

                }
            })
        }

        private fun selectThisRow() {
            // Remembers the old row so both it and this row are rebound and only one radio stays
            // checked.
            val previousSelected = selectedPosition
            selectedPosition = this@CustomNameHolder.bindingAdapterPosition
            notifyItemChanged(previousSelected)
            notifyItemChanged(selectedPosition)
            callback.onNameSelected(
                names[selectedPosition],
                this@CustomNameHolder.bindingAdapterPosition
            )
        }

        fun bindName(name: String) {
            binding.inputText.setText(name)
        }
    }

    inner class PredefinedNameHolder(var binding: RadioButtonTextBinding) : ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                callback.onNameSelected(
                    names[this@PredefinedNameHolder.bindingAdapterPosition],
                    this@PredefinedNameHolder.bindingAdapterPosition
                )
                // The rows are rebound on a later layout pass, so they see the selectedPosition
                // assigned just below.
                notifyItemChanged(selectedPosition)
                notifyItemChanged(this@PredefinedNameHolder.bindingAdapterPosition)
                selectedPosition = this@PredefinedNameHolder.bindingAdapterPosition
            }
        }

        fun bindName(name: String) {
            binding.text.text = name
        }
    }

    interface SelectionCallback {
        fun onNameSelected(name: String, position: Int)
    }

    companion object {
        /**
         * View type values returned by getItemViewType and switched on in onCreateViewHolder and
         * onBindViewHolder; UNDEFINED marks that no row is selected.
         */
        const val CUSTOM_NAME = 1
        const val PREDEFINED_NAME = 2
        const val UNDEFINED = -1
    }
}
