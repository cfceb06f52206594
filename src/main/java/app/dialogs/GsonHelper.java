/*
 * Serializes and parses JSON through one lazily built, pretty-printing Gson; array parsing alone
 * uses a fresh default Gson.
 */
package app.dialogs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

public class GsonHelper {
	public static Gson gson = null;

	public static Gson getGson() {
		if (gson == null) {
			gson = new GsonBuilder().setPrettyPrinting().create();
		}
		return gson;
	}

	public static String toJson(Object source) {
		return getGson().toJson(source);
	}

	public static final <T> List<T> fromJsonArray(Class<T[]> clazz, String json) {
		// Arrays.asList returns a fixed-size list backed by the parsed array, so add and remove
		// throw.
		return Arrays.asList(new Gson().fromJson(json, clazz));
	}

	@SuppressWarnings("unchecked")
	public static <T>  T fromJson(String json, Type type) {
		// The cast is unchecked; a wrong T surfaces only where the caller uses the result.
		return (T) getGson().fromJson(json, type);
	}
}
