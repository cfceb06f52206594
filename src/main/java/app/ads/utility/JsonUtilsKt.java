package app.ads.utility;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtilsKt {
    /**
     * isNull is true for a missing key and for JSON null, so both give null; "" is returned as is.
     */
    public static final String getStringOrNull(JSONObject jSONObject, String str) throws JSONException {
        if (jSONObject.isNull(str)) {
            return null;
        }
        return jSONObject.getString(str);
    }
}
