/*
 * Reports errors that come from native code and from script. The constructor exposes the object to
 * the script engine as a global, after all fields are set. Each report is launched as a
 * ClientErrorCaptureBlock coroutine in this object's own scope. The endpoint and retry count are
 * kept in mutable fields that setErrorConfiguration can replace.
 */
package app.errors;

import com.draratix.android.sdk.annotation.RetainMethodSignature;
import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.utility.DraraTixErrorType;
import com.draratix.android.sdk.utility.DraraTixProperties;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import app.network2.JsLibraryClient;
import kotlin.Unit;
import draratix.params.AdCacheRecord;
import app.script.ScriptEngine;
import app.ads.utility.AndroidUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends client error captures. Registered with the JS engine as "HYPRErrorController".
 */
public final class ClientErrorController implements ErrorReporter, CoroutineScope {
    public String errorReportingEndpoint;
    /**
     * Replaced by setErrorConfiguration with no range check, so a zero or negative value is stored
     * as given.
     */
    public int retries;
    public final AdCacheRecord queryParams;
    public final JsLibraryClient networkController;
    public final ThreadAssert threadAssert;
    public final CoroutineScope scope;

    public ClientErrorController(String errorReportingEndpoint, int retries, AdCacheRecord queryParams, ScriptEngine jsEngine,
            JsLibraryClient networkController, ThreadAssert threadAssert, CoroutineScope scope) {
        Intrinsics.checkNotNullParameter(errorReportingEndpoint, "errorReportingEndpoint");
        Intrinsics.checkNotNullParameter(queryParams, "queryParams");
        Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
        Intrinsics.checkNotNullParameter(networkController, "networkController");
        Intrinsics.checkNotNullParameter(threadAssert, "assert");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.errorReportingEndpoint = errorReportingEndpoint;
        this.retries = retries;
        this.queryParams = queryParams;
        this.networkController = networkController;
        this.threadAssert = threadAssert;
        // Adding the name to the caller's scope keeps that scope's job and dispatcher, and every
        // coroutine launched through this object carries the name.
        this.scope = CoroutineScopeKt.plus(scope, new CoroutineName("ClientErrorController"));
        jsEngine.setGlobal(this, "HYPRErrorController");
    }

    // Constructor with default arguments; bits of defaultsMask select the defaults to use.
    public ClientErrorController(String errorReportingEndpoint, int retries, AdCacheRecord queryParams, ScriptEngine jsEngine,
            JsLibraryClient networkController, ThreadAssert threadAssert, CoroutineScope scope, int defaultsMask) {
        // For example, defaultsMask 3 sets both bits: the endpoint becomes the base URL plus
        // "/client_error_captures" and retries becomes 3. With a mask of 0, the passed values are
        // used.
        this((defaultsMask & 1) != 0 ? Intrinsics.stringPlus(DraraTixProperties.INSTANCE.getBaseUrl(), "/client_error_captures") : errorReportingEndpoint,
                (defaultsMask & 2) != 0 ? 3 : retries, queryParams, jsEngine, networkController, threadAssert, scope);
    }

    @RetainMethodSignature
    public Object setErrorConfiguration(String endpoint, int retries, kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Retries is stored before the endpoint is checked, so an invalid endpoint still changes
        // the retry count.
        this.retries = retries;
        if (AndroidUtilsKt.isValidUrl(endpoint)) {
            this.errorReportingEndpoint = endpoint;
        } else {
            String message = Intrinsics.stringPlus("Invalid Endpoint: ", endpoint);
            // The old endpoint stays in use, and the rejected one is reported with severity 4
            // through the normal launch path.
            reportError(DraraTixErrorType.HYPRErrorInvalidEndpoint, message, 4);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void reportError(DraraTixErrorType draraTixErrorType, String errorMessage, int severity) {
        Intrinsics.checkNotNullParameter(draraTixErrorType, "draraTixErrorType");
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        String errorType = draraTixErrorType.name();
        // Returns at once; the capture runs later, with the enum constant's name as its type
        // string.
        kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClientErrorCaptureBlock(errorType, errorMessage, severity, this, null));
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    @RetainMethodSignature
    public Object sendClientErrorCapture(String endpoint, String errorType, String errorMessage, int severity,
            kotlin.coroutines.Continuation<? super Unit> continuation) {
        // Launches the same capture block from script with a plain type string, and returns Unit
        // without suspending.
        kotlinx.coroutines.BuildersKt.launch(this, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClientErrorCaptureBlock(errorType, errorMessage, severity, this, null));
        return Unit.INSTANCE;
    }
}
