/*
 * Callback receiving the message text of each script evaluation failure.
 */
package app.script;

public interface ScriptErrorListener {
    void onError(String message);
}
