/*
 * Configures a nested appender through a shared bag. J puts an empty map under the key
 * APPENDER_BAG in the map returned by e.j().N(). S later fetches that same map, passes it to T,
 * and returns its first value, or null if the map is empty. J must run before S, or S finds no
 * bag.
 */
package app.logging.config;

import a1.e;
import a1.g;
import a1.o_2;

import g1.f;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ConfigurationAppender extends f<n0.d> {

	public ConfigurationAppender(String name, String typeName, Map<String, String> properties) {
		super(name, typeName, properties);
	}

	@Override
	public void G(e event) {
		p0.c_2.a(event);
	}

	@Override
	public void I(o_2 ruleStore) {
		super.I(ruleStore);
		// Binds the configuration/appender path to a new y0.d, on top of the rules the superclass
		// registers.
		ruleStore.e(new g("configuration/appender"), new y0.d<>());
	}

	@Override
	public void J() {
		super.J();

		Map<String, Object> appenderBag = new HashMap<String, Object>();
		e.j().N().put("APPENDER_BAG", appenderBag);

		Map<String, String> mergeMap = new HashMap<String, String>();
		mergeMap.putAll(h);
		// The f→g entry is added after all of h, so it replaces any value that h holds under the
		// same key.
		mergeMap.put(f, g);
		e.q(mergeMap);
	}

	@Override
	public a1.f P() {
		return new a1.f("configuration");
	}

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	public q0.a_2<n0.d> S() {
		HashMap appenderBag = (HashMap) e.j().N()
				.get("APPENDER_BAG");
		T(appenderBag);
		Collection<?> appenders = appenderBag.values();
		if (appenders.size() == 0) {
			return null;
		} else {
			// HashMap values have no defined order, so with several entries the one returned is
			// not fixed.
			Iterator<?> it = appenders.iterator();
			return (q0.a_2<n0.d>) it.next();
		}
	}
}
