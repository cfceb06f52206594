package app.ads.utility;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * show takes an Activity, not a plain Context, despite the parameter name.
 */
public interface FullscreenAd {
    boolean isShowing();
    void show(Activity context, Function0<Unit> onUnavailable);
    void dismiss();
}
