/*
 * Builds the presentation-event controller for one offer. create rejects null arguments, then
 * returns a new HyprPresentationController bound to the engine under the fixed name
 * "HYPRPresentationController", with a new instance for each call.
 */
package app.errors;

import app.script.ScriptEngine;
import kotlin.jvm.internal.Intrinsics;

public final class PresentationControllerFactory {

    public static final PresentationEvents create(ScriptEngine jsEngine, String distributorID, String userID, String offerType) {
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(distributorID, "distributorID");
        Intrinsics.checkNotNullParameter(userID, "userID");
        Intrinsics.checkNotNullParameter(offerType, "offerType");
        return new HyprPresentationController(jsEngine, distributorID, userID, offerType, "HYPRPresentationController");
    }
}
