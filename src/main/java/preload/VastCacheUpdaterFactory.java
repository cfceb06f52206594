package preload;

import app.script.ScriptEngine;
import kotlin.jvm.internal.Intrinsics;

/**
 * Factory for creating VastCacheUpdater instances
 */
public final class VastCacheUpdaterFactory {
    /**
     * Creates a new VastCacheUpdater with the given ScriptEngine
     *
     * @param jsEngine The JavaScript engine to use for VAST cache updates
     * @return A new VastCacheUpdater instance
     */
    public static final VastCacheUpdater create(ScriptEngine jsEngine) {
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        // Every call returns a new updater bound to the given engine; none is cached.
        return new VastCacheUpdater(jsEngine);
    }
}
