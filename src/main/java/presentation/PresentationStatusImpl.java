package presentation;

import com.draratix.android.sdk.utility.DraraTixLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the ad current presentation status
 */
public final class PresentationStatusImpl implements PresentationStatusHolder {

    // Ad starts in the not presenting state
    public AdState adState = AdState.NotPresentingState.INSTANCE;

    @Override
    public String getPresentationStatus() {
        // Status of the last state set, or "not_presenting" before any call.
        return this.adState.status;
    }

    @Override
    public void setAdState(AdState adState) {
        // Null is rejected before assignment, so the state never becomes null through this method.
        Intrinsics.checkNotNullParameter(adState, "adState");
        this.adState = adState;
        DraraTixLog.d(Intrinsics.stringPlus("Ad State set to:  ", adState.status));
    }
}
