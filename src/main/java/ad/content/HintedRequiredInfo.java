package ad.content;

/**
 * Required information a viewer must provide before viewing an ad with a hint.
 *
 * @property requiredInfo The base [RequiredInfo] object stored by the object.
 * @property hint The hint associated with the RequiredInfo object.
 */
public final class HintedRequiredInfo implements RequiredInfo {

    public final String hint;

    /**
     * The parser defaults the range to 0 and 199. Neither the parser nor this class checks that
     * minValue is at most maxValue.
     */
    public final int minValue;

    public final int maxValue;

    public final String invalidAnswerMessage;

    public final RequiredInfo requiredInfo;

    /**
     * @param requiredInfo The base [RequiredInfo] object to wrap.
     * @param hint The hint attached to the [RequiredInfo] object.
     * @param minValue The minimum allowed value for this integer.
     * @param maxValue The maximum allowed value for this integer.
     * @param invalidAnswerMessage The error message to display if an invalid answer is provided.
     */
    public HintedRequiredInfo(RequiredInfo requiredInfo,
                              String hint,
                              int minValue,
                              int maxValue,
                              String invalidAnswerMessage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requiredInfo, "requiredInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hint, "hint");
        // The default message is built from the resolved range, for example "Please enter a number
        // between 0 and 199."
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(invalidAnswerMessage, "invalidAnswerMsg");

        this.requiredInfo = requiredInfo;
        this.hint = hint;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.invalidAnswerMessage = invalidAnswerMessage;
    }

    /**
     * @return The title associated with the required information.
     */
    @Override
    public String getTitle() {
        return requiredInfo.getTitle();
    }

    /**
     * @return The name of the required information.
     */
    @Override
    public String getName() {
        return requiredInfo.getName();
    }

}
