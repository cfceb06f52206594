package help.navigation;

import componenttypes.SimpleComponentType;

import markers.ComponentMarker;

/**
 * Marker-only component type that adds no members beyond its two interfaces.
 */
public abstract class SimpleComponent implements SimpleComponentType, ComponentMarker {
}
