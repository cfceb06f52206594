/*
 * Turns one JSON event string into a typed WebEvent tagged with the caller's uuid. Top-level keys
 * are checked in a fixed order; the first key present picks the command, and the object under that
 * key supplies its fields. Any parsing failure, such as invalid JSON or a missing or mistyped
 * field, becomes an ErrorEvent carrying the exception message. Input that matches no known key
 * becomes an ErrorEvent that includes that input.
 */
package app.web;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.utility.JsonUtilsKt;
import app.web.WebEvent;

public final class EventParser {

    /**
     * The checks form an else-if chain, so an object holding several known keys yields only the
     * first match. For example, an object with both loadUrl and navigateBack produces a
     * LoadUrlEvent.
     */
    public static WebEvent parseEvent(String uuid, String eventString) {
        try {
            JSONObject eventJson = new JSONObject(eventString);
            if (eventJson.has("scriptExecution")) {
                // Batch elements are read as strings in array order, so a batch of three scripts
                // becomes a three-element array, and an empty batch gives an empty array.
                JSONArray jsonArray = eventJson.getJSONObject("scriptExecution").getJSONArray("batch");
                int size = jsonArray.length();
                String[] stringBatch = new String[size];
                for (int i = 0; i < size; i++) {
                    stringBatch[i] = jsonArray.getString(i);
                }
                return new WebViewCommand.ScriptBatchEvent(uuid, stringBatch);
            } else if (eventJson.has("permissionResponse")) {
                // permissionId and granted are both required, and a missing one throws, which
                // yields an ErrorEvent.
                int permissionId = eventJson.getJSONObject("permissionResponse").getInt("permissionId");
                boolean isPermitted = eventJson.getJSONObject("permissionResponse").getBoolean("granted");
                return new WebViewCommand.PermissionResponseEvent(uuid, isPermitted, permissionId);
            } else if (eventJson.has("loadUrl")) {
                String loadURL = eventJson.getJSONObject("loadUrl").getString("url");
                JSONObject mData = eventJson.getJSONObject("loadUrl");
                // url is read with getString and so is required, while userAgent is read through
                // getStringOrNull instead.
                String ua = JsonUtilsKt.getStringOrNull(mData, "userAgent");
                return new WebViewCommand.LoadUrlEvent(uuid, loadURL, ua);
            } else if (eventJson.has("loadData")) {
                // All four loadData fields are required. The constructor takes url before data,
                // the reverse of the order they are read in.
                String data = eventJson.getJSONObject("loadData").getString("data");
                String mUrl = eventJson.getJSONObject("loadData").getString("url");
                String mimeType = eventJson.getJSONObject("loadData").getString("mimeType");
                String encoding = eventJson.getJSONObject("loadData").getString("encoding");
                return new WebViewCommand.LoadDataEvent(uuid, mUrl, data, mimeType, encoding);
            } else if (eventJson.has("navigateBack")) {
                // These six commands carry only the uuid, and the value under their key is never
                // read, so any value, even false, triggers them.
                return new WebViewCommand.NavigateBackEvent(uuid);
            } else if (eventJson.has("navigateForward")) {
                return new WebViewCommand.NavigateForwardEvent(uuid);
            } else if (eventJson.has("addJavascriptInterface")) {
                return new WebViewCommand.AddJsInterfaceEvent(uuid);
            } else if (eventJson.has("removeJavascriptInterface")) {
                return new WebViewCommand.RemoveJsInterfaceEvent(uuid);
            } else if (eventJson.has("pauseJSExecution")) {
                return new WebViewCommand.PauseJsExecutionEvent(uuid);
            } else if (eventJson.has("resumeJSExecution")) {
                return new WebViewCommand.ResumeJsExecutionEvent(uuid);
            } else if (eventJson.has("imageCaptured")) {
                String url = eventJson.getJSONObject("imageCaptured").getString("url");
                return new WebViewCommand.ImageCapturedEvent(uuid, url);
            } else if (eventJson.has("updateWebViewConfig")) {
                // Every config field is read with a throwing getter, so a single missing field
                // turns the whole update into an ErrorEvent rather than a partial config.
                JSONObject obj = eventJson.getJSONObject("updateWebViewConfig");
                boolean isWebViewScrollable = obj.getBoolean("isWebViewScrollable");
                boolean isWebViewScrollBounceEnabled = obj.getBoolean("isWebViewScrollBounceEnabled");
                boolean allowsPinchGesture = obj.getBoolean("allowsPinchGesture");
                boolean allowsLinkPreview = obj.getBoolean("allowsLinkPreview");
                boolean javaScriptEnabled = obj.getBoolean("javaScriptEnabled");
                boolean domStorageEnabled = obj.getBoolean("domStorageEnabled");
                boolean loadWithOverviewMode = obj.getBoolean("loadWithOverviewMode");
                boolean useWideViewPort = obj.getBoolean("useWideViewPort");
                boolean displayZoomControls = obj.getBoolean("displayZoomControls");
                boolean builtInZoomControls = obj.getBoolean("builtInZoomControls");
                boolean supportsMultipleWindows = obj.getBoolean("supportsMultipleWindows");
                // the alpha part is prefixed to the color value
                String backgroundColor = obj.getString("alpha") + obj.getString("backgroundColor");
                String customUserAgent = obj.getString("customUserAgent");
                boolean playbackRequiresUserAction = obj.getBoolean("playbackRequiresUserAction");

                return new WebViewCommand.UpdateWebViewConfigEvent(
                        uuid,
                        isWebViewScrollable,
                        isWebViewScrollBounceEnabled,
                        allowsPinchGesture,
                        allowsLinkPreview,
                        javaScriptEnabled,
                        domStorageEnabled,
                        loadWithOverviewMode,
                        useWideViewPort,
                        displayZoomControls,
                        builtInZoomControls,
                        supportsMultipleWindows,
                        backgroundColor,
                        customUserAgent,
                        playbackRequiresUserAction);
            }
        } catch (Exception e) {
            // An exception with no message falls back to an empty string, so this ErrorEvent never
            // receives a null message.
            String error = e.getLocalizedMessage();
            if (error == null) {
                error = "";
            }
            return new WebEvent.ErrorEvent(uuid, error);
        }
        String error = "No matching events found";
        // The input is appended directly after the message with no separator, so an input of {}
        // yields No matching events found{}.
        return new WebEvent.ErrorEvent(uuid, error + eventString);
    }
}
