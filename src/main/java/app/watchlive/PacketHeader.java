/*
 * Immutable pair of a label and an enabled flag, both fixed at construction.
 */
package app.watchlive;

public class PacketHeader {

    public final String label;
    public final boolean enabled;

    public PacketHeader(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }
}
