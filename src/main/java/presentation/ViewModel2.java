package presentation;

import java.util.Map;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * View Model of the presentation layer of the SDK.
 */
public interface ViewModel2 extends BindResultHolder {

    /**
     * Destroys its corresponding ViewModel in JS.
     */
    Object destroy(Continuation<? super Unit> continuation);

    /**
     * Evaluates the publish call without waiting; publishEventSuspend waits for the JS response.
     */
    Object publishEvent(String eventName, Map<String, ? extends Object> eventProps);

    Object publishEventSuspend(String eventName, Map<String, ? extends Object> eventProps, Continuation<Object> continuation);

    /**
     * Default-argument bridge for publishEventSuspend; the event properties are always passed as null.
     */
    public static final class ViewModelDefaults {
        /**
         * mask and handler are ignored.
         */
        public static Object publishEventSuspend(ViewModel2 viewModel2, String eventName, Map eventProperties, Continuation continuation, int mask, Object handler) {
            return viewModel2.publishEventSuspend(eventName, null, continuation);
        }
    }
}
