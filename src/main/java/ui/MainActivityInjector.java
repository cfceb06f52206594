package ui;

import is.torratia.canary.ui.MainActivity;

/** Hilt's generated injector for MainActivity (its activity component implements it). */
public interface MainActivityInjector {
    void injectMain(MainActivity activity);
}
