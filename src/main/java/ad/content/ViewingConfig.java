/*
 * Turns a viewing JSON string into a ViewingConfig through the shared PARSER. Most top-level
 * fields are optional: missing strings become empty, missing numbers become 0, and a missing
 * probability becomes -1.0. The "page_load_js" field is itself a JSON string that is parsed a
 * second time into a PageLoadJs. Any checked exception from parsing is rethrown unchanged through
 * sneakyThrow, so parse declares no exceptions yet can still throw JSONException.
 */
package ad.content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ViewingConfig {

    /**
     * Shared instance; the parser has no instance fields, so one instance serves every caller.
     */
    public final static ViewingConfigParser PARSER = new ViewingConfigParser();

    public final String viewingId;

    public final String token;

    public final List<String> urls;

    public final String rewardToken;

    /**
     * Holds -1.0 when the JSON has no "probability_of_duration_update".
     */
    public final float probabilityOfDurationUpdate;

    /**
     * Five of the eight arguments must be non-null; the parser guarantees this because optString
     * returns "" for absent keys.
     */
    public ViewingConfig(String viewingId,
                         String token,
                         List<String> urls,
                         PageLoadJs pageLoadJS,
                         int visitLength,
                         int maximumPageLoadWaitTimeInSeconds,
                         String rewardToken,
                         float probabilityOfDurationUpdate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewingId, "viewingId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(urls, "urls");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageLoadJS, "pageLoadJS");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rewardToken, "rewardToken");

        this.viewingId = viewingId;
        this.token = token;
        this.urls = urls;
        this.rewardToken = rewardToken;
        this.probabilityOfDurationUpdate = probabilityOfDurationUpdate;
    }

    public static final class ViewingConfigParser {

        /**
         * Throws on malformed JSON, on a malformed "page_load_js" string, on a missing "map"
         * inside it or on a non-numeric map key; absent top-level fields only fall back to
         * defaults.
         */
        public final ViewingConfig parse(String jsonString) {
            try {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonString, "jsonString");

                JSONObject json = new JSONObject(jsonString);
                // optString gives "" for a missing key, so viewingId and token are never null.
                final String viewingId = json.optString("viewing_id");
                final String token = json.optString("token");
                final List<String> urls = new ArrayList<>();

                // Null when "urls" is absent or not an array, leaving urls empty.
                JSONArray jsonUrls = json.optJSONArray("urls");

                if (jsonUrls != null) {
                    int urlsLength = jsonUrls.length();

                    // The length guard makes this do-while read elements 0 to length-1 in order,
                    // like a for loop; an empty array adds nothing.
                    if (urlsLength > 0) {
                        int i = 0;

                        do {
                            int index = i;
                            i++;
                            urls.add(jsonUrls.getString(index));
                        } while (i < urlsLength);
                    }
                }

                // The page-load data arrives as a string holding JSON, not as a nested object, so
                // it is parsed separately below.
                String pageLoadJsString = json.optString("page_load_js");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pageLoadJsString, "json.optString(FIELD_PAGE_LOAD_JS)");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageLoadJsString, "jsonString");

                PageLoadJs pageLoadJS;

                // An absent or empty "page_load_js" gives an empty PageLoadJs instead of an error.
                if (pageLoadJsString.length() == 0) {
                    pageLoadJS = new PageLoadJs(new ArrayList<String>(), new HashMap<Integer, Integer>());
                } else {
                    // A non-empty but malformed string throws JSONException, which propagates out
                    // of parse.
                    JSONObject pageLoadJson = new JSONObject(pageLoadJsString);
                    ArrayList<String> js = new ArrayList();

                    JSONArray jsonJs = pageLoadJson.optJSONArray("js");

                    if (jsonJs != null) {
                        int jsLength = jsonJs.length();

                        if (jsLength > 0) {
                            int counter = 0;

                            do {
                                int index = counter;
                                ++counter;
                                js.add(jsonJs.getString(index));

                            } while (counter < jsLength);

                        }
                    }

                    // Unlike "js", "map" is mandatory once "page_load_js" is non-empty;
                    // getJSONObject throws when it is missing.
                    JSONObject jsonMap = pageLoadJson.getJSONObject("map");
                    Map<Integer, Integer> map = new HashMap<>();

                    // Keys are JSON strings that must parse as integers: {"3": 5} becomes the
                    // entry 3 to 5, while a key like "a" throws NumberFormatException out of
                    // parse.
                    for (Iterator keyList = jsonMap.keys(); keyList.hasNext(); ) {
                        Object keyObj = keyList.next();
                        String key = (String) keyObj;
                        // A value that cannot be read as an int throws JSONException.
                        int value = jsonMap.getInt(key);

                        Integer mapKey = Integer.valueOf(key);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mapKey, "valueOf(key)");
                        map.put(mapKey, value);
                    }

                    pageLoadJS = new PageLoadJs(js, map);
                }

                // Both durations default to 0 when absent.
                final int visitLength = json.optInt("visit_length");
                final int maximumPageLoadWaitTimeInSeconds = json.optInt(
                        "maximum_page_load_wait_time_in_seconds"
                );

                final String rewardToken = json.optString("reward_token");
                // The double is narrowed to float; the -1.0 default marks an absent value.
                final float probabilityOfDurationUpdate = (float) json.optDouble(
                        "probability_of_duration_update", -1.0
                );

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewingId, "viewingId");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(token, "token");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rewardToken, "rewardToken");

                return new ViewingConfig(
                        viewingId,
                        token,
                        urls,
                        pageLoadJS,
                        visitLength,
                        maximumPageLoadWaitTimeInSeconds,
                        rewardToken,
                        probabilityOfDurationUpdate);
            } catch (Throwable throwable) {
                // Rethrows the original throwable unchanged, so callers see the real JSONException
                // or NumberFormatException rather than a wrapper.
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so a checked exception is thrown without being
            // declared; the RuntimeException return type lets callers write "throw
            // sneakyThrow(...)" so the compiler sees the branch end.
            throw (T) thrown;
        }
    }

    /**
     * Both arguments go through Intrinsics.checkNotNullParameter, but nothing is kept on the instance.
     */
    public static final class PageLoadJs {

        /**
         * Both arguments are checked for null, but the class has no fields, so nothing is stored.
         */
        public PageLoadJs(List<String> js, Map<Integer, Integer> map) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(js, "js");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "map");
        }
    }
}
