/*
 * An empty abstract type that joins Hilt's service component to GeneratedComponent.
 */
package help.navigation;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase
        implements ServiceComponent, GeneratedComponent
{
}
