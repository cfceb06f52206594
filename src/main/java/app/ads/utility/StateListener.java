/*
 * Callback for a boolean state change, together with an int named activityHash.
 */
package app.ads.utility;

public interface StateListener {
    void onStateChanged(boolean state, int activityHash);
}
