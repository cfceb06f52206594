/*
 * Empty class with no fields and no members beyond the implicit constructor.
 */
package app.watchlive;

public class PacketMarker {
}
