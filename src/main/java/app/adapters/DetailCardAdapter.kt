/*
 * Builds a detail screen from a list of CardType values, turning each into a title, an info block,
 * a bottom card or a banner ad row. getItemViewType maps a card to a ViewType ordinal, and
 * onCreateViewHolder turns that ordinal back into the enum to choose the layout and holder. Only
 * bottom-card rows get data in onBindViewHolder; title and info rows show their inflated layouts
 * as they are, and ad rows load their banner once, when the holder is built.
 */
package app.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardItemBinding
import app.databinding.FrameBinding
import app.databinding.PlainLayoutBinding
import app.databinding.PlainLayoutBinding2
import app.ui.devices.BottomItemHolder
import callbacks.ResultCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import `is`.torratia.canary.R
import `is`.torratia.canary.util.CardType
import java.util.Collections

class DetailCardAdapter(private val action: ResultCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var items: List<CardType> = Collections.emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * HEADER, BOTTOM_CARD and AD each get their own type, and every other CardType falls to
     * TYPE_BOTTOM_CARDS. BOTTOM_CARD maps to TYPE_INFO. For example, HEADER gives TYPE_TITLE,
     * ordinal 2, which onCreateViewHolder reads back as ViewType.values()[2] to build a
     * TitleViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            CardType.HEADER -> ViewType.TYPE_TITLE.ordinal
            CardType.BOTTOM_CARD -> ViewType.TYPE_INFO.ordinal
            CardType.AD -> ViewType.TypeAd.ordinal
            else -> ViewType.TYPE_BOTTOM_CARDS.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // The holder type check guards the cast; rows of the other types have nothing to bind.
        if (viewType == ViewType.TYPE_BOTTOM_CARDS.ordinal && holder is BottomItemHolder) {
            holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This relies on getItemViewType having produced a ViewType ordinal, so values()[viewType]
        // is in range; the when covers all four constants and needs no else.
        return when (ViewType.values()[viewType]) {
            ViewType.TYPE_TITLE -> {
                val binding = PlainLayoutBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TitleViewHolder(binding)
            }
            ViewType.TYPE_INFO -> {
                val binding = PlainLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                InfoViewHolder(binding)
            }
            ViewType.TYPE_BOTTOM_CARDS -> {
                val itemViewBinding =
                    CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BottomItemHolder(itemViewBinding, action)
            }
            ViewType.TypeAd -> {
                val frameBinding =
                    FrameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdViewHolder(frameBinding)
            }
        }
    }

    enum class ViewType {
        TYPE_INFO,
        TypeAd,
        TYPE_TITLE,
        TYPE_BOTTOM_CARDS
    }

    class InfoViewHolder(binding: PlainLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    class TitleViewHolder(binding: PlainLayoutBinding2) : RecyclerView.ViewHolder(binding.root)

    /**
     * Each created holder builds its own MaxAdView and starts loading at once. A recycled holder
     * keeps the banner it already has, because nothing reloads it on bind.
     */
    class AdViewHolder(binding: FrameBinding) : RecyclerView.ViewHolder(binding.root),
        MaxAdViewAdListener {

        init {
            val context = binding.root.context
            val adView = MaxAdView("YOUR_AD_UNIT_ID", context)
            adView.setListener(this)

            // Stretch to the width of the screen
            val widthPx = context.resources.getDimension(R.dimen.ad_space)
            // The ad_space dimension, read as a pixel float and truncated, sets the banner's
            // height; the width matches the frame.
            adView.layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, widthPx.toInt())

            // Adaptive banner with a transparent background
            adView.setExtraParameter("adaptive_banner", "true")
            adView.setBackgroundColor(Color.TRANSPARENT)

            val frame = binding.frame
            frame.addView(adView)

            adView.loadAd()
        }

        /**
         * All listener callbacks are empty, so load, display and click results change nothing in
         * the row.
         */
        override fun onAdLoaded(ad: MaxAd) { }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) { }

        override fun onAdDisplayed(ad: MaxAd) { }
        override fun onAdCollapsed(ad: MaxAd) { }
        override fun onAdExpanded(ad: MaxAd) { }
        override fun onAdHidden(ad: MaxAd) { }
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) { }
        override fun onAdClicked(ad: MaxAd) { }
    }
}
