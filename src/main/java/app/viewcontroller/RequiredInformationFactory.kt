package app.viewcontroller

import com.draratix.android.sdk.activity.DraraTixRequiredInformationActivity

/** Makes the controller of the form that [DraraTixRequiredInformationActivity] shows. */
internal interface RequiredInformationFactory {
    fun createRequiredInformationController(activity: DraraTixRequiredInformationActivity): RequiredInformationController
}
