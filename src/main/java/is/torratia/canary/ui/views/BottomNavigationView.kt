/*
 * Two-button tab bar: it inflates its button layout into itself, keeps exactly one of the two
 * buttons in the selected state and reports the chosen Tab to an optional listener. Each
 * constructor funnels into inflateBinding, so binding is ready before any click can arrive.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ActionButtonsBinding2

class BottomNavigationView : ConstraintLayout, View.OnClickListener {
    lateinit var binding : ActionButtonsBinding2
    enum class Tab {
        DashBoard,
        Timeline
    }

    interface TabSelectionListener {
        fun onTabSelected(tab: Tab)
    }

    /**
     * Optional; when null, clicks still move the selection but no one is told.
     */
    var listener : TabSelectionListener? = null

    constructor(context: Context) : super(context) {
        inflateBinding()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateBinding()
    }

    private fun inflateBinding() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ActionButtonsBinding2.inflate(inflater, this, true)

        // In the layout editor the view stops after inflation, with no click handling and no
        // initial selection.
        if (isInEditMode) {
            return
        }

        binding.primaryButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)

        binding.primaryButton.isSelected = true
        binding.secondaryButton.isSelected = false
    }

    /**
     * Primary maps to DashBoard and secondary to Timeline; clicking the button that is already
     * selected notifies the listener again.
     */
    override fun onClick(v: View?) {
        if (v == binding.primaryButton) {
            binding.primaryButton.isSelected = true
            binding.secondaryButton.isSelected = false
            listener?.onTabSelected(Tab.DashBoard)
        } else if (v == binding.secondaryButton) {
            binding.primaryButton.isSelected = false
            binding.secondaryButton.isSelected = true
            listener?.onTabSelected(Tab.Timeline)
        }
    }
}
