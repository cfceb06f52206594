package help.navigation;

import componenttypes.ProvidersComponentType;

import markers.ComponentMarker;

/**
 * Marker-only component type that adds no members beyond its two interfaces.
 */
public abstract class ProvidersComponent
        implements ProvidersComponentType, ComponentMarker
{
}
