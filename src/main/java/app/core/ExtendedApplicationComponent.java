/*
 * Extends ApplicationComponent with the values tied to one ad presentation: the ad, its listener,
 * session and placement identifiers, a shared flow of view results, and tracking, connection and
 * state objects. DelegatingApplicationComponent implements it by returning values fixed when it is
 * constructed.
 */
package app.core;

import app.ads.utility.FullscreenAd;
import app.errors.PresentationEvents;
import app.network2.NetworkConnectionMonitor;
import app.tracking.PageTimeRecorder;
import app.tracking.VideoTrackingDelegate;

import ad.content.Ad;

import presentation.AdLifecycleListener;
import presentation.PresentationStatusHolder;

import viewing.timer.ViewResult;

public interface ExtendedApplicationComponent extends ApplicationComponent {
    PresentationStatusHolder getAdStateTracker();

    Ad getAd();

    PresentationEvents getAdProgressTracking();

    NetworkConnectionMonitor getNetworkConnectionMonitor();

    VideoTrackingDelegate getVideoTrackingDelegate();

    String getPlacementName();

    AdLifecycleListener getActivityResultListener();

    kotlinx.coroutines.flow.SharedFlow<ViewResult> getTrampolineFlow();

    FullscreenAd getInternetConnectionDialog();

    PageTimeRecorder getPageTimeRecorder();

    String getSessionId();

    String getCatalogFrameParams();
}
