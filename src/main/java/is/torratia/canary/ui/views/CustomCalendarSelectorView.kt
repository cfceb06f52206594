/*
 * Row of seven checkable circles, one per day index from 0 to 6, that keeps selectedDays in step
 * with which circles are checked. Clicks toggle a circle and add or remove its index, while
 * setSelections checks circles and records their indices from a given list. selectedDays is filled
 * in the order days get checked, not sorted.
 */
package `is`.torratia.canary.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.databinding.CircleViewsBaseBinding
import `is`.torratia.canary.R

class CustomCalendarSelectorView : LinearLayout, View.OnClickListener {

    /**
     * Holds day indices 0..6, in the order each one was checked.
     */
    val selectedDays = mutableListOf<Int>()
    private lateinit var binding: CircleViewsBaseBinding

    /**
     * A null context throws here, before any inflation.
     */
    constructor(context: Context?) : super(context!!) {
        bindListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        bindListeners()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        bindListeners()
    }

    private fun bindListeners() {
        binding = CircleViewsBaseBinding.inflateView(LayoutInflater.from(context), this, true)

        binding.circleOne.setOnClickListener(this)
        binding.circleTwo.setOnClickListener(this)
        binding.circleThree.setOnClickListener(this)
        binding.circleFour.setOnClickListener(this)
        binding.circleFive.setOnClickListener(this)
        binding.circleSix.setOnClickListener(this)
        binding.circleSeven.setOnClickListener(this)

        // Every view instance starts with no days selected.
        selectedDays.clear()
    }

    override fun onClick(v: View?) {
        // Only the seven circles register this listener, so the cast holds for every click routed
        // here.
        val circleCustomView = v as CircleCustomView

        // setChecked already recolours the circle; toggle then reapplies the same colour for the
        // new state.
        if (circleCustomView.isChecked) {
            circleCustomView.isChecked = false
            circleCustomView.toggle()
        } else {
            circleCustomView.isChecked = true
            circleCustomView.toggle()
        }

        when (circleCustomView.id) {
            // Maps the ids circle_1..circle_7 to indices 0..6. remove takes the value, not a
            // position, so unchecking circle_3 drops the element 2 wherever it sits.
            R.id.circle_1 -> if (circleCustomView.isChecked) selectedDays.add(0)
            else selectedDays.remove(0)
            R.id.circle_2 -> if (circleCustomView.isChecked) selectedDays.add(1)
            else selectedDays.remove(1)
            R.id.circle_3 -> if (circleCustomView.isChecked) selectedDays.add(2)
            else selectedDays.remove(2)
            R.id.circle_4 -> if (circleCustomView.isChecked) selectedDays.add(3)
            else selectedDays.remove(3)
            R.id.circle_5 -> if (circleCustomView.isChecked) selectedDays.add(4)
            else selectedDays.remove(4)
            R.id.circle_6 -> if (circleCustomView.isChecked) selectedDays.add(5)
            else selectedDays.remove(5)
            R.id.circle_7 -> if (circleCustomView.isChecked) selectedDays.add(6)
            else selectedDays.remove(6)
        }
    }

    /**
     * Adds to selectedDays instead of replacing it, and leaves circles missing from daysList as
     * they are; values outside 0..6 are skipped. Example: [1, 4] checks the second and fifth
     * circles and appends 1 and 4.
     */
    fun setSelections(daysList: ArrayList<Int>) {
        for (day in daysList) {
            when (day) {
                0 -> {
                    binding.circleOne.isChecked = true
                    selectedDays.add(0)
                }
                1 -> {
                    binding.circleTwo.isChecked = true
                    selectedDays.add(1)
                }
                2 -> {
                    binding.circleThree.isChecked = true
                    selectedDays.add(2)
                }
                3 -> {
                    binding.circleFour.isChecked = true
                    selectedDays.add(3)
                }
                4 -> {
                    binding.circleFive.isChecked = true
                    selectedDays.add(4)
                }
                5 -> {
                    binding.circleSix.isChecked = true
                    selectedDays.add(5)
                }
                6 -> {
                    binding.circleSeven.isChecked = true
                    selectedDays.add(6)
                }
            }
        }
    }
}
