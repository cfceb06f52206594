/*
 * Builds the bridge object for a script engine. create checks that each of its seven arguments is
 * non-null, naming the offending parameter in the exception it throws. It then hands them
 * unchanged to a new BridgeApiImpl, which callers see only as a BridgeApi. Each call makes a new
 * instance, and nothing is cached or shared.
 */
package app.errors;

import com.draratix.android.sdk.assert_.ThreadAssert;
import app.network2.JsLibraryClient;
import draratix.params.AdCacheRecord;
import app.script.ScriptEngine;
import kotlin.jvm.internal.Intrinsics;

public final class BridgeFactory {
    public static final BridgeApi create(ScriptEngine jsEngine, String distributorId, String userId, AdCacheRecord baseParameters,
            ErrorReporter clientErrorController, JsLibraryClient networkController, ThreadAssert threadAssert) {
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(distributorId, "distributorId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(baseParameters, "baseParameters");
        Intrinsics.checkNotNullParameter(clientErrorController, "clientErrorController");
        Intrinsics.checkNotNullParameter(networkController, "networkController");
        Intrinsics.checkNotNullParameter(threadAssert, "assert");
        return new BridgeApiImpl(jsEngine, distributorId, userId, baseParameters, clientErrorController, networkController, threadAssert);
    }
}
