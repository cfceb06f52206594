package is.torratia.canary.util;

/**
 * Posted by MapUtilsSupportMapFragment once its view exists: tells the fragment's callback, when
 * one is set, that the map view is ready.
 */
class FragmentRunnable implements Runnable {
    private final MapUtilsSupportMapFragment fragment;

    FragmentRunnable(MapUtilsSupportMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.callback != null) {
            fragment.callback.onReady();
        }
    }
}
