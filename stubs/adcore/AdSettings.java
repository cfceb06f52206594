// Stand-in for Unity SCAR's ad-loading core (adcore.AdSettings; not served by any registry).
package adcore;

/** Settings shared by one adapter's loaders. */
public class AdSettings {}
