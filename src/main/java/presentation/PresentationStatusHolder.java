package presentation;

import com.draratix.android.sdk.annotation.RetainMethodSignature;

/**
 *  Reports the presentation status of the ad
 */
public interface PresentationStatusHolder {

    /**
     * Returns the presentation status of the ad
     */
    @RetainMethodSignature
    String getPresentationStatus();

    /* Sets the current ad state.*/
    void setAdState(AdState adState);
}
