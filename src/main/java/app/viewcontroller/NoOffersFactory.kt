package app.viewcontroller

import com.draratix.android.sdk.activity.DraraTixNoOffersActivity

/** Makes the controller of the no-offers screen that [DraraTixNoOffersActivity] shows. */
interface NoOffersFactory {
    fun createNoOffersController(activity: DraraTixNoOffersActivity): NoAdViewScope
}
