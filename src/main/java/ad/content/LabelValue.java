package ad.content;

import kotlin.jvm.internal.Intrinsics;

/**
 * A label and its value
 */
public final class LabelValue {
    // Label text
    public final String label;
    // Value for the label
    public final String value;

    /**
     * Both strings are required; null throws, while empty strings are accepted.
     */
    public LabelValue(String label, String value) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
    }
}
