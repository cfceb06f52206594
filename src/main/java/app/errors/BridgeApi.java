package app.errors;

import ng.u;
import org.json.JSONObject;

/**
 * Suspending bridge operations. Only requestPresentation produces a result, a PresentationResult
 * that is either Dismissed or a Failure carrying a code and a message.
 */
public interface BridgeApi {
    Object sendMessage(String message, qg.d<? super u> continuation);

    Object layoutAchieved(String value, qg.d<? super u> continuation);

    Object showMessage(String message, qg.d<? super u> continuation);

    Object reportCallbackError(String callback, String functionName, String error, qg.d<? super u> continuation);

    Object reportPlacementId(String placementName, qg.d<? super u> continuation);

    Object markAdElement(String placeholderName, String positionData, qg.d<? super u> continuation);

    Object runCallback(String callback, qg.d<? super u> continuation);

    Object invokeMethod(String method, JSONObject args, qg.d<? super u> continuation);

    Object requestPresentation(String callback, String payload, String clientID, String token,
            qg.d<? super PresentationResult> continuation);
}
