package app.viewcontroller;

import android.os.Bundle;

import com.draratix.android.sdk.activity.DraraTixBaseViewController;
import com.draratix.android.sdk.activity.DraraTixOfferViewerActivity;

/**
 * An ad session's module (what createAdSession hands back): makes the view controller that shows
 * the session's offer in DraraTixOfferViewerActivity.
 */
public interface ViewControllerModule extends AdSession {
    DraraTixBaseViewController createController(DraraTixOfferViewerActivity activity, Bundle savedInstanceState, DraraTixBaseViewController.b_2 viewControllerListener);
}
