package ui;

import is.torratia.canary.ui.WatchLiveActivity;

/** Hilt's generated injector for WatchLiveActivity (its activity component implements it). */
public interface WatchLiveInjector {
    void injectWatchLive(WatchLiveActivity activity);
}
