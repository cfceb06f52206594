package help.navigation;

import builders.ActivityBuilderFactory;
import app.builder.ComponentBuilder;

import app.torvoza.FragmentContextFixFlag;

import is.torratia.canary.CanaryApplication;

import java.util.Set;

import javax.inject.Singleton;

import managers.RetainedComponentAccess;

import markers.ComponentMarker;

@Singleton
public abstract class AppComponent
        implements FragmentContextFixFlag.FlagProvider, RetainedComponentAccess.ViewModelComponentBuilderEntryPoint, ComponentMarker, AppInjector
{
    /**
     * A Set of Boolean can hold at most two values, true and false.
     */
    @Override
    public abstract Set<Boolean> values();
    
    @Override
    public abstract void inject(final CanaryApplication p0);
    
    @Override
    public abstract ComponentBuilder viewModelComponentBuilder();
    
    public abstract ActivityBuilderFactory activityBuilderFactory();
}
