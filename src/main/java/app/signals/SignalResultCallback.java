package app.signals;

public class SignalResultCallback<T> implements la.a_2<T> {

	public ia.a_2 signals;
	public KeyedCache<T> cache;
	public SignalData data;

	public SignalResultCallback(ia.a_2 signals, KeyedCache<T> cache, SignalData data) {
		this.signals = signals;
		this.cache = cache;
		this.data = data;
	}

	public SignalResultCallback(ia.a_2 signals, SignalData data) {
		this(signals, null, data);
	}

	/**
	 * Stores the serialized form under partnerId, then caches the raw signal only when a cache was
	 * supplied.
	 */
	@Override
	public void a(String partnerId, String serializedSignal, T signal) {
		data.putSignal(partnerId, serializedSignal);

		// The cache is optional; the two-argument constructor leaves it null.
		if (null != cache) {
			cache.put(partnerId, signal);
		}

		signals.b();
	}

	@Override
	public void onFailure(String failureCause) {
		data.setError(failureCause);
		// Failure also calls b(), as success does; only the recorded error differs.
		signals.b();
	}
}
