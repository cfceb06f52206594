package modes;

/** A location's mode as the older screens read it: its resource URI, under both names they use. */
public class ModeInfo {
    public final String uri;
    public final String resourceUri;

    public ModeInfo(String uri) {
        this.uri = uri;
        this.resourceUri = uri;
    }
}
