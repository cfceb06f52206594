package ad.content;

/**
 * Wrapper class for required information. There are no other details to record below the basic
 * required info field.
 *
 * @property requiredInfo The [RequiredInfo] object stored by the wrapper.
 */
public final class RequiredInfoWrapper implements RequiredInfo {

    public final RequiredInfo requiredInfo;

    /**
     * @param requiredInfo The base required info object to store with this wrapper.
     */
    public RequiredInfoWrapper(RequiredInfo requiredInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requiredInfo, "requiredInfo");

        this.requiredInfo = requiredInfo;
    }

    /**
     * @return The title of the required information.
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
