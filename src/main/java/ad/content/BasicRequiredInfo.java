package ad.content;

/**
 * Basic information a viewer must provide before viewing an ad.
 *
 * @property title The title associated with the required information.
 * @property name The name of the required information.
 */
public final class BasicRequiredInfo implements RequiredInfo {

    public final String title;

    public final String name;

    /**
     * @param title The title associated with the required information.
     * @param name The name associated with the required information.
     */
    public BasicRequiredInfo(String title, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");

        this.title = title;
        this.name = name;
    }

    /**
     * @return The title of the required information.
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * @return The name of the required information.
     */
    @Override
    public String getName() {
        return name;
    }
}
