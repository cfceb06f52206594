/*
 * Contract for gathering signals. collectSignals and collectSignalsForKeys report to a callback,
 * while the base and keyed hooks fill a shared SignalData, with or without preload.
 */
package app.signals;

import app.signals.request.SignalRequest;

import android.content.Context;

public interface SignalCollector {
	public void collectSignals(Context context, la.b_2 callback);

	public void collectSignalsForKeys(Context context, String[] preload, String[] delayed, la.b_2 callback);

	public void collectBaseSignals(Context context, boolean isPreload, SignalRequest collector, SignalData signals);

	public void collectKeyedSignals(Context context, String key, boolean isPreload, SignalRequest collector, SignalData signals);
}
