/*
 * Shows one dashboard shortcut card in a RecyclerView and reports taps on it. bind turns a
 * CardType into a BottomItem that holds the header string, the icon and the type itself, hands it
 * to the data binding and applies it at once. onClick sends that stored type to the
 * ResultCallback, so bind must run before the card can be tapped.
 */
package app.ui.devices

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.CardItemBinding
import callbacks.ResultCallback
import `is`.torratia.canary.util.CardType
import `is`.torratia.canary.util.CardType.GET_HELP
import `is`.torratia.canary.util.CardType.MANAGE_MODES
import `is`.torratia.canary.util.CardType.TWO_FACTOR_AUTH
import `is`.torratia.canary.util.CardType.UPGRADE_SERVICE
import java.io.InvalidObjectException

class BottomItemHolder(private val binding: CardItemBinding, callbackListener: ResultCallback) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    private val listener = callbackListener
    lateinit var bottomItem: BottomItem

    init {
        binding.card.setOnClickListener(this)
    }

    fun bind(item: CardType){
        when (item) {
            // Only these four card types are supported; any other value throws
            // InvalidObjectException before the binding is touched.
            TWO_FACTOR_AUTH ->  bottomItem = BottomItem(R.string.dashboard_two_factor, R.drawable.ic_two_factor_mono, TWO_FACTOR_AUTH)
            MANAGE_MODES -> bottomItem = BottomItem(R.string.dashboard_manage_modes_button_text, R.drawable.ic_manage_modes, MANAGE_MODES)
            UPGRADE_SERVICE -> bottomItem = BottomItem(R.string.dashboard_upgrade_service, R.drawable.ic_upgrade_service, UPGRADE_SERVICE)
            GET_HELP -> bottomItem = BottomItem(R.string.dashboard_get_help, R.drawable.ic_help, GET_HELP)
            else -> throw InvalidObjectException("Unsupported Item $item")
        }
        binding.item = bottomItem
        // Applying the bindings right away keeps a recycled row from briefly showing its previous
        // item.
        binding.executePendingBindings()
    }
    override fun onClick(view:View){
        if(view === binding.card){
            listener.onResult(bottomItem.itemId)
        }
    }

    data class BottomItem(@StringRes val header: Int, @DrawableRes val icon: Int, val itemId: CardType)

}
