package app.logging.config;

import g1.e;

import org.slf4j.Marker;

public class MarkerEventFilter extends e<n0.d> {

	@Override
	public boolean I(n0.d event) {
		Marker eventMarker = event.getMarker();

		// Events without a marker never match.
		if (eventMarker == null) {
			return false;
		}
		return eventMarker.contains(f0.a_2.a);
	}

	@Override
	public long K(n0.d event) {
		return event.getTimeStamp();
	}
}
