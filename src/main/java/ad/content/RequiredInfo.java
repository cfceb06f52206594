package ad.content;

import java.util.ArrayList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.utility.Result;

/**
 * Base interface for the different types of information that needs to be provided in order to view
 * an ad or for the ad to know the viewer qualifies for the offer.
 *
 * @property title The title associated with the required information.
 * @property name The name of the required information.
 */
public interface RequiredInfo {
    /**
     * @return The title associated with the required information.
     */
    String getTitle();

    /**
     * @return The name of the required information.
     */
    String getName();

    /**
     * Enum type for interpreting the Type field of the JSON object.
     */
    enum RequiredInfoType {
        /**
         * Constant names must match the JSON "Type" value exactly, because parsing uses valueOf.
         */
        Date,
        SingleSelectSet,
        NaturalNumber
    }

    /**
     * Parser for creating [RequiredInfo] objects from JSON strings.
     */
    final class RequiredInfoParser {

        public static final RequiredInfoParser INSTANCE = new RequiredInfoParser();

        /**
         * Parser method for creating required information from a JSON object.
         *
         * @param jsonString The JSON representing the required information.
         * @return a result containing either the required information or an error message.
         */
        public final Result<RequiredInfo> parse(String jsonString) {
            Result<RequiredInfo> result;

            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonString, "jsonString");

            try {
                JSONObject json = new JSONObject(jsonString);
                final String type = json.getString("Type");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type, "json.getString(FIELD_TYPE)");
                RequiredInfo requiredInfo;

                // An unknown or differently cased type makes valueOf throw
                // IllegalArgumentException. That exception is caught below and becomes a Failure.
                switch (RequiredInfoType.valueOf(type)) {
                    case Date: {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "jsonObject");
                        String title = json.getString("Title");
                        String name = json.getString("Name");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "title");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "name");
                        requiredInfo = new RequiredInfoWrapper(new BasicRequiredInfo(title, name));
                        break;
                    }
                    case SingleSelectSet: {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "jsonObject");
                        String title = json.getString("Title");
                        String name = json.getString("Name");
                        ArrayList<LabelValue> values = new ArrayList<>();
                        // An absent "Values" array gives an empty list rather than a failure.
                        JSONArray jsonValues = json.optJSONArray("Values");

                        if (jsonValues != null) {
                            int length = jsonValues.length();

                            for (int i = 0; i < length; i++) {
                                // Each element is turned back into text and parsed again. It must
                                // therefore be an object with "Label" and "Value", and one bad
                                // element fails the whole parse.
                                String valueString = jsonValues.get(i).toString();
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueString, "jsonString");
                                JSONObject valueJson = new JSONObject(valueString);
                                String label = valueJson.getString("Label");
                                String value = valueJson.getString("Value");
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "label");
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "value");
                                values.add(new LabelValue(label, value));
                            }
                        }

                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "title");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "name");
                        requiredInfo = new SingleSelectRequiredInfo(new BasicRequiredInfo(title, name), values);
                        break;
                    }
                    case NaturalNumber: {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "jsonObject");
                        String title = json.getString("Title");
                        String name = json.getString("Name");
                        // Defaults: hint "-", min 0, max 199. The message falls back to text built
                        // from the final min and max.
                        String hint = json.optString("hint", "-");
                        int minValue = json.optInt("min", 0);
                        int maxValue = json.optInt("max", 199);
                        String invalidAnswerMessage = json.optString("invalid_answer_message",
                                "Please enter a number between " + minValue + " and " + maxValue + ".");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "title");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "name");
                        BasicRequiredInfo basicRequiredInfo = new BasicRequiredInfo(title, name);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hint, "hint");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(invalidAnswerMessage, "invalidAnswerMessage");
                        requiredInfo = new HintedRequiredInfo(basicRequiredInfo, hint, minValue, maxValue, invalidAnswerMessage);
                        break;
                    }
                    // This branch is reached only if a new constant is added without its own case.
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }

                result = new Result.Success<>(requiredInfo);
            } catch (Exception e) {
                result = new Result.Failure("Exception parsing required information.", 0, e);
            }

            return result;
        }

        /**
         * Parses a JSON array of required information, each element as parse does. The first
         * element that fails makes the whole result that Failure.
         */
        public final Result<List<RequiredInfo>> parseAll(String jsonString) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            List<RequiredInfo> infos = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(jsonString);
                for (int i = 0; i < array.length(); i++) {
                    Result<RequiredInfo> item = parse(array.getJSONObject(i).toString());
                    if (!(item instanceof Result.Success)) {
                        return (Result<List<RequiredInfo>>) (Result<?>) item;
                    }
                    infos.add(((Result.Success<RequiredInfo>) item).value);
                }
            } catch (Exception e) {
                return new Result.Failure<>("Exception parsing required information.", 0, e);
            }
            return new Result.Success<>(infos);
        }
    }
}
