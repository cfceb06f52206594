package ad.content;

import java.util.List;

/**
 * Required information a viewer can select from a provided list in order to view an ad.
 *
 * @property requiredInfo The base [RequiredInfo] object stored by the object.
 * @property values The values that can be selected from in order to provide the required informtion.
 */
public final class SingleSelectRequiredInfo implements RequiredInfo {

    public final List<LabelValue> values;

    public final RequiredInfo requiredInfo;

    /**
     * @param requiredInfo The base [RequiredInfo] object stored by the object.
     * @param values the values that can be selected from in order to provide the required informtion.
     */
    public SingleSelectRequiredInfo(RequiredInfo requiredInfo, List<LabelValue> values) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requiredInfo, "requiredInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(values, "values");

        this.requiredInfo = requiredInfo;
        this.values = values;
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
