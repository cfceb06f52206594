// Stand-in for the QuickJS binding com.koushikdutta.quack.JavaScriptObject (Quack; not served by any registry).
package com.koushikdutta.quack;

import java.util.concurrent.ConcurrentHashMap;

/** A script object's properties; here only the global object, holding the Java objects set on it. */
public final class JavaScriptObject {
    private final ConcurrentHashMap<String, Object> properties = new ConcurrentHashMap<>();

    public void set(String name, Object value) {
        properties.put(name, value);
    }

    public Object get(String name) {
        return properties.get(name);
    }
}
