package preload;

import app.script.ScriptEngine;
import zg.m_2;

/**
 * Handles VAST cache updates when ads are removed.
 */
public final class VastCacheUpdater implements PreloadRemover {
    public final ScriptEngine jsEngine;

    public VastCacheUpdater(ScriptEngine jsEngine) {
        m_2.g(jsEngine, "jsEngine");
        this.jsEngine = jsEngine;
    }

    @Override
    public Object clearAd(String placementName, qg.d<? super ng.u> continuation) {
        // The placement name is inserted without quotes, so it must already be a valid script
        // expression.
        Object result = jsEngine.execute("HYPRRequestParameterManager.updateVastCacheState(" + placementName + ");", continuation);
        // If execute returns the value of rg.c_2.c(), that value is passed back unchanged. Any
        // other result is discarded.
        if (result == rg.c_2.c()) {
            return result;
        }
        return ng.u.a;
    }
}
