/*
 * Mirrors a view model that lives in the script engine. The constructor evaluates the bind script
 * at once and keeps its result as the handle for all later calls. Publishing builds a script call
 * that carries that handle, the receiver's type expression, the event name and the event
 * properties as a JSON array. Destroying calls the destroy function with the same handle. Both
 * publish methods build an identical script string; one returns the engine's direct result and the
 * other waits for a response through a coroutine continuation.
 */
package presentation;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import app.script.ScriptEngine;

/**
 * View model backed by a JS view model
 */
public final class ScriptedViewModel implements PresentationViewModel {
    // Scripting engine for interacting with ad
    public final ScriptEngine jsEngine;
    // Type of the view model that receives the events
    public final ViewModelType viewModelReceiver;
    // JS Script to destroy the view model
    public final String destroyScript;
    @Override
    public String getBindResult() {
        return this.bindResult;
    }
    /**
     * Handle returned by the bind script; the constructor casts the engine result to String, so
     * any other result type throws ClassCastException there.
     */
    public final String bindResult;

    @Override
    public Object destroy(Continuation<? super Unit> continuation) {
        // Builds a call of the form destroyFunction('handle'); for example, the web view model
        // calls its destroy function with its own handle.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(this.destroyScript);
        sb2.append("('");
        sb2.append((Object) this.bindResult);
        sb2.append("');");
        // A suspension marker from the engine is passed back to the coroutine machinery; any other
        // result is replaced by Unit.
        Object evaluate = this.jsEngine.evaluate(sb2.toString());
        return evaluate == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? evaluate : Unit.INSTANCE;
    }

    @Override
    public Object publishEvent(String eventName, Map<String, ? extends Object> eventProps) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Map<String, Object> filterNotNullValues;
        // Null properties become "[]". A non-null map becomes a one-element array, so an empty map
        // gives "[{}]", and {"a":1,"b":null} gives [{"a":1}] because null values are dropped.
        if (eventProps == null) {
            filterNotNullValues = null;
        } else {
            filterNotNullValues = new LinkedHashMap<>();
            for (Map.Entry<String, ? extends Object> entry : eventProps.entrySet()) {
                if (entry.getValue() != null) {
                    filterNotNullValues.put(entry.getKey(), entry.getValue());
                }
            }
        }
        String jSONArray;
        if (filterNotNullValues != null) {
            jSONArray = new JSONArray().put((Object) new JSONObject((Map<?, ?>) filterNotNullValues)).toString();
        } else {
            jSONArray = "[]";
        }
        Intrinsics.checkNotNullExpressionValue(jSONArray, "if (filteredMap != null)…} else {\n      \"[]\"\n    }");
        StringBuilder sb2 = new StringBuilder();
        // The handle and event name go between single quotes unescaped, so they must not contain a
        // single quote for the script to parse; the type name goes in unquoted as a script
        // expression such as VIEW_MODEL_TYPE.WEBVIEW.
        sb2.append("HYPRPresentationController.publishEvent('");
        sb2.append((Object) this.bindResult);
        sb2.append("', ");
        sb2.append(this.viewModelReceiver.typeName);
        sb2.append(", '");
        sb2.append(eventName);
        sb2.append("', ");
        sb2.append(jSONArray);
        sb2.append(");");
        return this.jsEngine.evaluate(sb2.toString());
    }


    /**
     * Same script as publishEvent, but evaluated through evaluateForResponse with the caller's
     * continuation; eventName is not null-checked here.
     */
    @Override
    public Object publishEventSuspend(String eventName, Map<String, ? extends Object> eventProps, Continuation<? super Object> continuation) {
        Map<String, Object> filterNotNullValues;
        if (eventProps == null) {
            filterNotNullValues = null;
        } else {
            filterNotNullValues = new LinkedHashMap<>();
            for (Map.Entry<String, ? extends Object> entry : eventProps.entrySet()) {
                if (entry.getValue() != null) {
                    filterNotNullValues.put(entry.getKey(), entry.getValue());
                }
            }
        }
        String jSONArray;
        if (filterNotNullValues != null) {
            jSONArray = new JSONArray().put((Object) new JSONObject((Map<?, ?>) filterNotNullValues)).toString();
        } else {
            jSONArray = "[]";
        }
        Intrinsics.checkNotNullExpressionValue(jSONArray, "if (filteredMap != null)…} else {\n      \"[]\"\n    }");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("HYPRPresentationController.publishEvent('");
        sb2.append((Object) this.bindResult);
        sb2.append("', ");
        sb2.append(this.viewModelReceiver.typeName);
        sb2.append(", '");
        sb2.append(eventName);
        sb2.append("', ");
        sb2.append(jSONArray);
        sb2.append(");");
        return this.jsEngine.evaluateForResponse(sb2.toString(), continuation);
    }

    /**
     * jsEngine is assigned before the bind script runs, and the bind script runs during
     * construction, so every instance already holds its handle.
     */
    public ScriptedViewModel(ScriptEngine jsEngine, ViewModelType viewModelReceiver, String bindScript, String destroyScript) {
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(viewModelReceiver, "viewModelReceiver");
        Intrinsics.checkNotNullParameter(bindScript, "bindScript");
        Intrinsics.checkNotNullParameter(destroyScript, "destroyScript");
        this.jsEngine = jsEngine;
        this.viewModelReceiver = viewModelReceiver;
        this.destroyScript = destroyScript;
        this.bindResult = (String) jsEngine.evaluate(bindScript);
    }
}
