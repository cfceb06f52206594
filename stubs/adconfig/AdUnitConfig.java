// Stand-in for Unity SCAR's ad configuration (adconfig.AdUnitConfig; not served by any registry).
package adconfig;

public class AdUnitConfig {
    private final String adUnitId;

    public AdUnitConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
