/*
 * A singleton-scoped application component. It injects CanaryApplication and exposes a set of
 * Boolean values to FragmentContextFixFlag. It also hands out builders for activity-retained and
 * service components.
 */
package help.navigation;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import app.torvoza.FragmentContextFixFlag;

import is.torratia.canary.CanaryApplication;

import java.util.Set;

import javax.inject.Singleton;

@Singleton
public abstract class AppComponent
        implements FragmentContextFixFlag.FlagProvider, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, AppInjector
{
    /**
     * Satisfies FragmentContextFixFlag.FlagProvider by exposing a set of Boolean values.
     */
    @Override
    public abstract Set<Boolean> values();
    
    @Override
    public abstract void inject(final CanaryApplication application);
    
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
    
    /**
     * Not an override; it returns a ServiceComponentBuilder under this name.
     */
    public abstract ServiceComponentBuilder activityBuilderFactory();
}
