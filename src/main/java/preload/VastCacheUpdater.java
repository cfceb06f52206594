package preload;

import app.script.ScriptEngine;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles VAST cache updates when ads are removed.
 */
public final class VastCacheUpdater implements PreloadRemover {
    public final ScriptEngine jsEngine;

    public VastCacheUpdater(ScriptEngine jsEngine) {
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        this.jsEngine = jsEngine;
    }

    @Override
    public Object clearAd(String placementName, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The placement name is inserted without quotes, so it must already be a valid script
        // expression.
        Object result = jsEngine.execute("HYPRRequestParameterManager.updateVastCacheState(" + placementName + ");", continuation);
        // If execute returns the value of kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED(), that value is passed back unchanged. Any
        // other result is discarded.
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
