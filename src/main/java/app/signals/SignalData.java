/*
 * Mutable result holder. Signals go into a HashMap, where a repeated key replaces its earlier
 * value, and error keeps only the last message set.
 */
package app.signals;

import java.util.HashMap;
import java.util.Map;

public class SignalData {
	public String error;
	public Map<String, String> signals;

	public void putSignal(String key, String data) {
		signals.put(key, data);
	}

	public String getError() {
		return error;
	}

	public Map<String, String> getSignals() {
		return signals;
	}

	public void setError(String error) {
		this.error = error;
	}

	public SignalData() {
		this.signals = new HashMap<>();
		this.error = null;
	}
}
