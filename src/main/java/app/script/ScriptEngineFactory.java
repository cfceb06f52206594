/*
 * Creates the default engine: a QuickJsEngine on Dispatchers.Default.
 */
package app.script;

import kotlinx.coroutines.Dispatchers;

public final class ScriptEngineFactory {
    public static final ScriptEngine create() {
        return new QuickJsEngine(Dispatchers.getDefault());
    }
}
