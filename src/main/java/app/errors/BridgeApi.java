package app.errors;

import kotlin.Unit;
import org.json.JSONObject;

/**
 * Suspending bridge operations. Only requestPresentation produces a result, a PresentationResult
 * that is either Dismissed or a Failure carrying a code and a message.
 */
public interface BridgeApi {
    Object sendMessage(String message, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object layoutAchieved(String value, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object showMessage(String message, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object reportCallbackError(String callback, String functionName, String error, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object reportPlacementId(String placementName, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object markAdElement(String placeholderName, String positionData, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object runCallback(String callback, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object invokeMethod(String method, JSONObject args, kotlin.coroutines.Continuation<? super Unit> continuation);

    Object requestPresentation(String callback, String payload, String clientID, String token,
            kotlin.coroutines.Continuation<? super PresentationResult> continuation);
}
