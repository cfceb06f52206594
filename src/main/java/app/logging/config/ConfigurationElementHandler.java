package app.logging.config;

import a1.j;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class ConfigurationElementHandler extends y0.b_2 implements z0.c_2 {
	public List<z0.d> models;

	@Override
	public void G(j interpreter, String localName, Attributes attributes) throws a1.a_2 {
		// Each start element begins a new list; a factory built earlier keeps the list it was
		// given.
		models = new ArrayList<>();
		interpreter.G(this);
	}

	@Override
	public void I(j interpreter, String localName) throws a1.a_2 {
		// Counterpart to interpreter.G(this) in G, and done before the object is read.
		interpreter.S(this);

		Object o = interpreter.P();
		// Only a MarkerEventFilter receives a factory; other objects are left untouched.
		if (o instanceof MarkerEventFilter) {
			MarkerEventFilter filter = (MarkerEventFilter) o;

			Map<String, String> mergeMap = interpreter.K();
			ConfigurationModelFactory factory = new ConfigurationModelFactory(models, filter.J(), mergeMap);

			filter.L(factory);
		}
	}

	@Override
	public void m(z0.d model) {
		models.add(model);
	}
}
