/*
 * b builds a ConfigurationAppender for each requested name, passing the inherited b field as its
 * name and c as its properties.
 */
package app.logging.config;

import g1.f;

import java.util.List;
import java.util.Map;

public class ConfigurationModelFactory extends g1.a_2<n0.d> {

	public ConfigurationModelFactory(List<z0.d> models, String name, Map<String, String> properties) {
		super(models, name, properties);
	}

	@Override
	public f<n0.d> b(String name) {
		return new ConfigurationAppender(b, name, c);
	}
}
