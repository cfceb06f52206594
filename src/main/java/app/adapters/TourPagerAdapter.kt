/*
 * Fills five tour pages, each with a title, a description and an icon chosen by position through
 * three parallel when tables. createPage inflates a NameValueBinding row and sets all three from
 * the same position. Adding a page means extending each table and getCount together.
 */
package app.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.databinding.NameValueBinding
import `is`.torratia.canary.R

class TourPagerAdapter(var context: Context) : SimplePagerAdapter() {

    override fun getCount(): Int {
        return 5
    }

    private fun descriptionFor(position: Int): String {
        // Positions outside 0 to 4 give an empty string. titleFor and iconFor likewise fall back
        // to an empty string and null.
        return when (position) {
            0 -> context.getString(R.string.come_and_go_dsc)
            1 -> context.getString(R.string.never_worry_missing_dsc)
            2 -> context.getString(R.string.your_always_in_control_dsc)
            3 -> context.getString(R.string.enable_pause_anytime_dsc)
            4 -> context.getString(R.string.need_to_pause_dsc)
            else -> ""
        }
    }

    private fun titleFor(position: Int): String {
        return when (position) {
            0 -> context.getString(R.string.come_and_go)
            1 -> context.getString(R.string.never_worry_missing)
            2 -> context.getString(R.string.your_always_in_control)
            3 -> context.getString(R.string.enable_pause_anytime)
            4 -> context.getString(R.string.need_to_pause)
            else -> ""
        }
    }

    private fun iconFor(position: Int): Drawable? {
        return when (position) {
            0 -> ContextCompat.getDrawable(context, R.drawable.ic_promotion_widget)
            1 -> ContextCompat.getDrawable(context, R.drawable.ic_recording)
            2 -> ContextCompat.getDrawable(context, R.drawable.ic_premium_service_camera)
            3 -> ContextCompat.getDrawable(context, R.drawable.ic_sleep_component)
            4 -> ContextCompat.getDrawable(context, R.drawable.ic_spinning_fan)
            else -> null
        }
    }

    override fun createPage(position: Int, pager: ViewPager?): View {
        // With attachToRoot false the page is only inflated, not added. pager may be null, in
        // which case the root gets no layout params from a parent.
        val binding = NameValueBinding.inflate(LayoutInflater.from(context), pager, false)
        // The title goes into valueText and the description into nameText.
        binding.valueText.text = titleFor(position)
        binding.nameText.text = descriptionFor(position)
        binding.iconImage.setImageDrawable(iconFor(position))
        return binding.root
    }
}
