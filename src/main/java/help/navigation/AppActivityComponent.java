/*
 * An abstract activity-level component that collects the injection methods for five activities. It
 * also exposes builders for fragment components, saved-state objects and view models, a view model
 * factory provider and a set of string keys. Every member is abstract, so a concrete subclass must
 * implement all of them.
 */
package help.navigation;

import app.builder.FragmentBuilder;
import app.builder.SavedStateBuilder;
import builders.ViewModelBuilder;

import componenttypes.ActivityComponentType;

import is.torratia.canary.ui.EntryDetailActivity;
import is.torratia.canary.ui.MainActivity;
import is.torratia.canary.ui.SettingsFragmentStackActivity;
import is.torratia.canary.ui.SetupFragmentStackActivity;
import is.torratia.canary.ui.WatchLiveActivity;

import java.util.Set;

import managers.FragmentComponentAccess;

import markers.ComponentMarker;

import ui.EntryDetailInjector;
import ui.MainActivityInjector;
import ui.SettingsStackInjector;
import ui.SetupStackInjector;
import ui.WatchLiveInjector;

import viewmodels.ViewModelFactories;

public abstract class AppActivityComponent
        implements ActivityComponentType, ViewModelFactories.ActivityEntry, FragmentComponentAccess.FragmentComponentEntryPoint, ComponentMarker, EntryDetailInjector, MainActivityInjector, SettingsStackInjector, SetupStackInjector, WatchLiveInjector
{
    /**
     * Returns the activity-level ViewModelFactories.FactoryProvider; AppFragmentComponent returns
     * a provider of the same type for fragments.
     */
    @Override
    public abstract ViewModelFactories.FactoryProvider activityBuilder();
    
    @Override
    public abstract void injectEntryDetail(final EntryDetailActivity p0);
    
    @Override
    public abstract void injectSettingsStack(final SettingsFragmentStackActivity p0);
    
    @Override
    public abstract void injectMain(final MainActivity p0);
    
    @Override
    public abstract void injectSetupStack(final SetupFragmentStackActivity p0);
    
    @Override
    public abstract void injectWatchLive(final WatchLiveActivity p0);
    
    @Override
    public abstract FragmentBuilder fragmentComponentBuilder();
    
    public abstract SavedStateBuilder serviceBuilder();
    
    /**
     * Also declared only on this class, as are the two builder methods beside it.
     */
    public abstract Set<String> featureKeys();
    
    public abstract ViewModelBuilder viewModelBuilder();
}
