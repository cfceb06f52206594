/*
 * Routes one collector result back to a SignalRequest. onSuccess stores the serialized signal
 * under the partner id, also caches the raw signal if a KeyedCache was given, and then calls
 * leave(). onFailure records the cause instead.
 */
package app.signals;

import app.signals.request.SignalRequest;

public class SignalResultCallback<T> implements AdCallback<T> {

	public SignalRequest signals;
	public KeyedCache<T> cache;
	public SignalData data;

	public SignalResultCallback(SignalRequest signals, KeyedCache<T> cache, SignalData data) {
		this.signals = signals;
		this.cache = cache;
		this.data = data;
	}

	public SignalResultCallback(SignalRequest signals, SignalData data) {
		// With a null cache, onSuccess skips the caching step.
		this(signals, null, data);
	}

	@Override
	public void onSuccess(String partnerId, String serializedSignal, T signal) {
		data.putSignal(partnerId, serializedSignal);

		if (null != cache) {
			cache.put(partnerId, signal);
		}

		signals.leave();
	}

	@Override
	public void onFailure(String failureCause) {
		data.setError(failureCause);
		// Failure also calls leave(), as success does; only the recorded error differs.
		signals.leave();
	}
}
