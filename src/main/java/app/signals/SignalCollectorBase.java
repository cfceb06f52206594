/*
 * Runs collection passes and reports once. Each public method creates one SignalRequest and one
 * SignalData, calls enter() before every hook call, and then hands a ReportSignalsTask to
 * notify(). The hooks, or reportUnsupported, pair each enter() with leave(). The task then reports
 * JSON of the gathered map, an empty string, or the recorded error.
 */
package app.signals;

import app.signals.request.SignalRequest;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public abstract class SignalCollectorBase implements SignalCollector {
	@Override
	public void collectSignals(Context context, la.b_2 callback) {
		SignalRequest collector = new SignalRequest();
		SignalData signals = new SignalData();

		// enter() is called once before each collect call; reportUnsupported pairs it with leave().
		collector.enter();
		collectBaseSignals(context, true, collector, signals);

		collector.enter();
		// Both passes write to the same SignalData, so a key set again in this pass replaces its
		// preload value.
		collectBaseSignals(context, false, collector, signals);

		collector.notify(new ReportSignalsTask(callback, signals));
	}

	@Override
	public void collectSignalsForKeys(Context context, String[] preload, String[] optional, la.b_2 callback) {
		SignalRequest collector = new SignalRequest();
		SignalData signals = new SignalData();

		// Empty key arrays start no collection, but the report task is still handed to notify().
		for (String key : preload) {
			collector.enter();
			collectKeyedSignals(context, key, true, collector, signals);
		}

		for (String key : optional) {
			collector.enter();
			collectKeyedSignals(context, key, false, collector, signals);
		}

		collector.notify(new ReportSignalsTask(callback, signals));
	}

	public void reportUnsupported(String api, SignalRequest collector, SignalData signals) {
		// Only one error is kept, so any later setError replaces this message.
		signals.setError(String.format("Operation Not supported: %s.", api));
		collector.leave();
	}

	public class ReportSignalsTask implements Runnable {
		public la.b_2 callback;
		public SignalData signals;

		public ReportSignalsTask(la.b_2 callback, SignalData signals) {
			this.callback = callback;
			this.signals = signals;
		}

		@Override
		public void run() {
			Map<String, String> collected = signals.getSignals();

			// Collected signals take priority over an error. For example, {a=1} with an error set
			// still reports {"a":"1"}.
			if (collected.size() > 0) {
				JSONObject json = new JSONObject(collected);
				callback.onSignalsCollected(json.toString());
			} else if (null == signals.getError()) {
				callback.onSignalsCollected("");
			} else {
				callback.onSignalsCollectionFailed(signals.getError());
			}
		}
	}


}
