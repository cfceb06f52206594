// Stand-in for the QuickJS binding com.koushikdutta.quack.QuackContext (Quack; not served by any registry).
// No JavaScript engine runs here: scripts are recorded, not run, and evaluate to null. Globals the
// SDK hands to scripts are kept on the global object, where a host or test can reach them.
package com.koushikdutta.quack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QuackContext implements AutoCloseable {
    private final JavaScriptObject globalObject = new JavaScriptObject();
    private final List<String> evaluated = Collections.synchronizedList(new ArrayList<>());
    private boolean closed;

    private QuackContext() {}

    public static QuackContext create() {
        return new QuackContext();
    }

    public Object evaluate(String script) {
        if (closed) {
            throw new IllegalStateException("QuackContext is closed");
        }
        evaluated.add(script);
        return null;
    }

    /** Every script evaluated so far, oldest first. */
    public List<String> getEvaluatedScripts() {
        return new ArrayList<>(evaluated);
    }

    public JavaScriptObject getGlobalObject() {
        return globalObject;
    }

    @Override
    public void close() {
        closed = true;
    }
}
