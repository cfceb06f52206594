/*
 * String-keyed store backed by ConcurrentHashMap. put replaces any earlier value, and a null key
 * or value throws NullPointerException.
 */
package app.signals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyedCache<T> {
	public final Map<String, T> cache;

	public T get(String key) {
		return cache.get(key);
	}

	public void put(String key, T data) {
		cache.put(key, data);
	}

	public KeyedCache() {
		cache = new ConcurrentHashMap<>();
	}
}
