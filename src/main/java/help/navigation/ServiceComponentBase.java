package help.navigation;

import componenttypes.ServiceComponentType;

import markers.ComponentMarker;

/**
 * Marker-only component type that adds no members beyond its two interfaces.
 */
public abstract class ServiceComponentBase
        implements ServiceComponentType, ComponentMarker
{
}
