package app.errors;

import com.draratix.android.sdk.assert_.ThreadAssert;
import app.network2.JsLibraryClient;
import draratix.params.AdCacheRecord;
import app.script.ScriptEngine;
import zg.m_2;

public final class BridgeFactory {
    public static final BridgeApi create(ScriptEngine jsEngine, String distributorId, String userId, AdCacheRecord baseParameters,
            ErrorReporter clientErrorController, JsLibraryClient networkController, ThreadAssert threadAssert) {
        m_2.g(jsEngine, "jsEngine");
        m_2.g(distributorId, "distributorId");
        m_2.g(userId, "userId");
        m_2.g(baseParameters, "baseParameters");
        m_2.g(clientErrorController, "clientErrorController");
        m_2.g(networkController, "networkController");
        m_2.g(threadAssert, "assert");
        // Each call returns a new BridgeApiImpl, so a caller that needs a single bridge must keep
        // the result. threadAssert is checked under the name "assert".
        return new BridgeApiImpl(jsEngine, distributorId, userId, baseParameters, clientErrorController, networkController, threadAssert);
    }
}
