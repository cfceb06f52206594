package app.signals;

import android.content.Context;

public interface SignalCollector {
	public void collectSignals(Context context, la.b_2 callback);

	/**
	 * Each key in preload is collected with isPreload true, each in delayed with false.
	 */
	public void collectSignalsForKeys(Context context, String[] preload, String[] delayed, la.b_2 callback);

	public void collectBaseSignals(Context context, boolean isPreload, ia.a_2 collector, SignalData signals);

	public void collectKeyedSignals(Context context, String key, boolean isPreload, ia.a_2 collector, SignalData signals);
}
