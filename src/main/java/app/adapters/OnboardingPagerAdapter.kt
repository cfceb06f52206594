/*
 * Builds six plain gray pages for a ViewPager, each a bare View added on instantiation and removed
 * on destroy.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import `is`.torratia.canary.R

class OnboardingPagerAdapter(private val context: Context) : PagerAdapter() {

    override fun destroyItem(collection: ViewGroup, position: Int, `object`: Any) {
        collection.removeView(`object` as View)
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // The page View itself is returned as the key. That is why isViewFromObject compares by
        // identity and destroyItem casts the key back to View.
        return View(context).also {
            it.setBackgroundColor(ContextCompat.getColor(context, R.color.onboarding_gray))
            collection.addView(it)
        }
    }

    override fun getCount(): Int {
        return 6
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
