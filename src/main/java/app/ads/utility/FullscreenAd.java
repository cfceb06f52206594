/*
 * Contract for a fullscreen ad that can be shown on an activity, checked for showing and
 * dismissed.
 */
package app.ads.utility;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface FullscreenAd {
    boolean isShowing();
    void show(Activity activity, Function0<Unit> onUnavailable);
    void dismiss();
}
