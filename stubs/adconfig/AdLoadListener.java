// Stand-in for Unity SCAR's ad configuration (adconfig.AdLoadListener; not served by any registry).
package adconfig;

public interface AdLoadListener {
    void onAdLoaded();
}
