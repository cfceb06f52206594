package app.errors;

import com.draratix.android.sdk.annotation.RetainMethodSignature;
import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.utility.DraraTixErrorType;
import com.draratix.android.sdk.utility.DraraTixProperties;
import jh.l0_2;
import jh.m0_2;
import jh.n0_2;
import app.network2.JsLibraryClient;
import ng.u;
import draratix.params.AdCacheRecord;
import app.script.ScriptEngine;
import app.ads.utility.AndroidUtilsKt;
import zg.m_2;

/**
 * Sends client error captures. Registered with the JS engine as "HYPRErrorController".
 */
public final class ClientErrorController implements ErrorReporter, m0_2 {
    /**
     * Mutable. setErrorConfiguration replaces it only when the new value passes isValidUrl;
     * otherwise the previous endpoint stays.
     */
    public String errorReportingEndpoint;
    public int retries;
    public final AdCacheRecord queryParams;
    public final JsLibraryClient networkController;
    public final ThreadAssert threadAssert;
    public final m0_2 scope;

    public ClientErrorController(String errorReportingEndpoint, int retries, AdCacheRecord queryParams, ScriptEngine jsEngine,
            JsLibraryClient networkController, ThreadAssert threadAssert, m0_2 scope) {
        m_2.g(errorReportingEndpoint, "errorReportingEndpoint");
        m_2.g(queryParams, "queryParams");
        m_2.g(jsEngine, "jsEngine");
        m_2.g(networkController, "networkController");
        m_2.g(threadAssert, "assert");
        m_2.g(scope, "scope");
        this.errorReportingEndpoint = errorReportingEndpoint;
        this.retries = retries;
        this.queryParams = queryParams;
        this.networkController = networkController;
        this.threadAssert = threadAssert;
        // Work runs in a scope derived from the caller's and labelled "ClientErrorController";
        // getCoroutineContext exposes it.
        this.scope = n0_2.h(scope, new l0_2("ClientErrorController"));
        // Registering last means scripts can reach HYPRErrorController only after every field is
        // set.
        jsEngine.setGlobal(this, "HYPRErrorController");
    }

    // Constructor with default arguments; bits of defaultsMask select the defaults to use.
    public ClientErrorController(String errorReportingEndpoint, int retries, AdCacheRecord queryParams, ScriptEngine jsEngine,
            JsLibraryClient networkController, ThreadAssert threadAssert, m0_2 scope, int defaultsMask) {
        // Bit 1 defaults the endpoint to the base URL plus "/client_error_captures". Bit 2
        // defaults retries to 3.
        this((defaultsMask & 1) != 0 ? m_2.o(DraraTixProperties.INSTANCE.getBaseUrl(), "/client_error_captures") : errorReportingEndpoint,
                (defaultsMask & 2) != 0 ? 3 : retries, queryParams, jsEngine, networkController, threadAssert, scope);
    }

    /**
     * Called from scripts. RetainMethodSignature keeps the signature they rely on.
     */
    @RetainMethodSignature
    public Object setErrorConfiguration(String endpoint, int retries, qg.d<? super u> continuation) {
        // Retries are taken even when the endpoint is rejected.
        this.retries = retries;
        if (AndroidUtilsKt.isValidUrl(endpoint)) {
            this.errorReportingEndpoint = endpoint;
        } else {
            String message = m_2.o("Invalid Endpoint: ", endpoint);
            // The rejection is reported through this same controller with severity 4, so it goes
            // to the endpoint still in place.
            reportError(DraraTixErrorType.HYPRErrorInvalidEndpoint, message, 4);
        }
        return u.a;
    }

    @Override
    public void reportError(DraraTixErrorType draraTixErrorType, String errorMessage, int severity) {
        m_2.g(draraTixErrorType, "draraTixErrorType");
        m_2.g(errorMessage, "errorMessage");
        // Only the enum constant's name goes into the capture.
        String errorType = draraTixErrorType.name();
        kotlinx.coroutines.a_2.d(this, null, null, new ClientErrorCaptureBlock(errorType, errorMessage, severity, this, null), 3, null);
    }

    @Override
    public qg.g getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @RetainMethodSignature
    public Object sendClientErrorCapture(String endpoint, String errorType, String errorMessage, int severity,
            qg.d<? super u> continuation) {
        // This builds the same capture block as reportError, but errorType arrives here as a
        // string.
        kotlinx.coroutines.a_2.d(this, null, null, new ClientErrorCaptureBlock(errorType, errorMessage, severity, this, null), 3, null);
        return u.a;
    }
}
