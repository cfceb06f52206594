/*
 * Builds the app's dependency graph from plain factory methods: the singleton holds the
 * application context module and creates repositories on demand, and nested builders make a
 * retained component, then an activity component per activity, a fragment component per fragment
 * and a view-model component per view model being created. Each component keeps references to its
 * parents, so a view-model provider reaches the singleton's repository methods through singletonC.
 * A view model is found by its full class name: the activity's factory carries the key set, and a
 * view-model component's map turns a key into a provider. The retained lifecycle is the only
 * object cached; every repository and view model is a new object per request.
 */
package is.torratia.canary;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import app.help.GetHelpFragmentInjector;
import login.ForgotPasswordFragmentInjector;
import app.repository2.EntryRepositoryImpl;
import app.repository.AlertRepository;
import app.repository.DeviceRepository;
import app.repository.EventRepository;
import app.repository.HistoryRepository;
import app.repository.MediaRepository;
import app.repository.MonitorRepository;
import app.repository.PasswordRepository;
import app.repository.PlaceRepository;
import app.repository.PlanRepository;
import app.repository.ProvideAlertRepositoryFactory;
import app.repository.ProvideDeviceRepositoryFactory;
import app.repository.ProvideMediaRepositoryFactory;
import app.repository.ProvideMonitorRepositoryFactory;
import app.repository.ProvidePageRepositoryFactory;
import app.repository.ProvidePasswordRepositoryFactory;
import app.repository.ProvidePlaceRepositoryFactory;
import app.repository.ProvidePlanRepositoryFactory;
import app.repository.ProvideSensorRepositoryFactory;
import app.repository.ProvideSiteRepositoryFactory;
import app.repository.ProvideStorageInfoFactory;
import app.repository.ProvideSyncRepositoryFactory;
import app.repository.ReportRepository;
import app.repository.RepositoryModule;
import app.repository.SensorRepository;
import app.repository.SiteRepository;
import app.repository.StorageInfo;
import app.repository.SyncRepository;
import app.repository2.DataRepositoryImpl;
import app.repository2.PageRepository;
import app.repository2.ReadingsRepositoryImpl;
import entrylabels.EntryDetailTagFragmentInjector;
import app.injectors.ModeFragmentInjector;
import app.torvatra.TorvaTraInjector;
import app.repository2.CustomerRepositoryImpl;

import changepassword.ChangePasswordInjector;
import app.emergencycontact2.FragmentInjector;
import di.ModeSettingsFragment_GeneratedInjector;
import di.ConfigureModeSettingsFragment_GeneratedInjector;
import di.SecurityFragmentComponent;
import is.torratia.canary.fragments.settings.geofencesize.GeofenceSizeViewModel;
import is.torratia.canary.viewmodel.SecurityViewModel;
import is.torratia.canary.viewmodel.ModesSettingsViewModel;
import is.torratia.canary.viewmodel.MenuViewModel;
import app.repository2.LocationRepositoryImpl;

import help.navigation.AppComponent;

import is.torratia.canary.fragments.get_help.GetHelpFragment;
import is.torratia.canary.fragments.login.forgotpassword.ForgotPasswordFragment;
import is.torratia.canary.fragments.get_help.GetHelpViewModel;
import is.torratia.canary.fragments.entrylabels.EntryDetailTagFragment;
import is.torratia.canary.fragments.entrylabels.EntryDetailTagViewModel;
import is.torratia.canary.fragments.ModeFragment;
import is.torratia.canary.fragments.torvatra.TorvaTraBottomDialog;
import is.torratia.canary.fragments.torvatra.TorvaTraViewModel;
import is.torratia.canary.viewmodel.MainViewModel;
import is.torratia.canary.viewmodel.ModeViewModel;
import is.torratia.canary.viewmodel.AudibleAlertsViewModel;
import is.torratia.canary.fragments.settings.changepassword.ChangePasswordFragment;
import is.torratia.canary.fragments.settings.changepassword.ChangePasswordViewModel;
import is.torratia.canary.fragments.settings.emergencycontact.LocationEmergencyContactFragment;
import is.torratia.canary.fragments.settings.emergencycontact.LocationEmergencyContactViewModel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * The app's Hilt graph in the form Dagger generates: the singleton component, then the retained,
 * activity, fragment, view-model and service components under it. Each screen and view model
 * joins it as it comes into the build.
 */
public final class DaggerAppComponent extends AppComponent {
    /**
     * Set once from the Builder and never replaced; appContext() and ActivityCImpl's view-model
     * factory read the Application and Context out of it on every call, so this module is the only
     * state the graph is built from.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * This same instance under a second name, passed into every builder and component below so the
     * nested classes can call the singleton's package-private repository methods, such as
     * placeRepository(), through it.
     */
    private final DaggerAppComponent singletonC = this;

    /**
     * Private, so Builder.build is the only way in, and the module has already passed both of the
     * Builder's null checks by the time it arrives here.
     */
    private DaggerAppComponent(ApplicationContextModule applicationContextModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
    }

    // The repositories for the view models (data part): RepositoryModule builds a new instance per
    // call, over the application context.
    private final RepositoryModule repositoryModule = new RepositoryModule();

    /**
     * Asks the module for its Context afresh on each call instead of keeping it; every repository
     * method below passes this value, so all repositories are built over the application context
     * and never over an activity.
     */
    android.content.Context appContext() {
        return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    /**
     * Each repository method from here down calls its provider with the module and the app context
     * and returns the result straight away; this class keeps none of them, so two calls, even
     * inside one view model's constructor, hand out whatever the factory returns each time.
     */
    AlertRepository alertRepository() { return ProvideAlertRepositoryFactory.provide(repositoryModule, appContext()); }

    DeviceRepository deviceRepository() { return ProvideDeviceRepositoryFactory.provide(repositoryModule, appContext()); }

    /**
     * Calls the module method directly rather than through a factory class; the result is still
     * not kept here.
     */
    HistoryRepository historyRepository() { return repositoryModule.provideHistoryRepository(appContext()); }

    MediaRepository mediaRepository() { return ProvideMediaRepositoryFactory.provide(repositoryModule, appContext()); }

    /**
     * Only ServicePlansViewModel takes the monitor repository, so changes to its construction
     * reach only that view model.
     */
    MonitorRepository monitorRepository() { return ProvideMonitorRepositoryFactory.provide(repositoryModule, appContext()); }

    /**
     * Built through RepositoryModule like the others; DashboardViewModel, TimelineViewModel and
     * MenuViewModel take it.
     */
    PageRepository pageRepository() { return ProvidePageRepositoryFactory.provide(repositoryModule, appContext()); }

    PasswordRepository passwordRepository() { return ProvidePasswordRepositoryFactory.provide(repositoryModule, appContext()); }

    PlaceRepository placeRepository() { return ProvidePlaceRepositoryFactory.provide(repositoryModule, appContext()); }

    PlanRepository planRepository() { return ProvidePlanRepositoryFactory.provide(repositoryModule, appContext()); }

    SensorRepository sensorRepository() { return ProvideSensorRepositoryFactory.provide(repositoryModule, appContext()); }

    SiteRepository siteRepository() { return ProvideSiteRepositoryFactory.provide(repositoryModule, appContext()); }

    /**
     * Only DashboardViewModel takes the storage info.
     */
    StorageInfo storageInfo() { return ProvideStorageInfoFactory.provide(repositoryModule, appContext()); }

    /**
     * Only MainViewModel takes the sync repository.
     */
    SyncRepository syncRepository() { return ProvideSyncRepositoryFactory.provide(repositoryModule, appContext()); }

    ReportRepository reportRepository() { return new ReadingsRepositoryImpl(appContext()); }

    EventRepository eventRepository() { return new DataRepositoryImpl(appContext()); }

    /**
     * Entry point for creating the graph: the caller must pass the application's module through
     * appModule before build, or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * The singleton's Boolean set is always empty; Collections.emptySet is immutable, so callers
     * can read it but any attempt to add to it throws.
     */
    @Override
    public Set<Boolean> values() {
        return Collections.<Boolean>emptySet();
    }

    /**
     * CanaryApplication declares no injected fields, only its static instance, so members
     * injection has nothing to set and the call returns at once.
     */
    @Override
    public void inject(CanaryApplication application) {
    }

    /**
     * Each call returns a new builder tied to this singleton, and each build yields a separate
     * retained component, so keeping one across configuration changes is up to the caller that
     * holds the result.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedCBuilder(singletonC);
    }

    /**
     * Returns a new ServiceCBuilder over this singleton, so service components are obtained
     * through this method.
     */
    @Override
    public ServiceComponentBuilder activityBuilderFactory() {
        return new ServiceCBuilder(singletonC);
    }

    /**
     * Collects the one required module; appModule may be called more than once, and the last value
     * wins.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        /**
         * A null module fails at once with a NullPointerException from checkNotNull, so build
         * never receives a null that was passed in.
         */
        public Builder appModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * If appModule was never called, checkBuilderRequirement throws IllegalStateException
         * naming ApplicationContextModule; otherwise each call builds a new graph, and two graphs
         * share no state.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new DaggerAppComponent(applicationContextModule);
        }
    }

    /**
     * Builds one retained component; it carries only the singleton, since the retained level binds
     * nothing but its lifecycle.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final DaggerAppComponent singletonC;

        private ActivityRetainedCBuilder(DaggerAppComponent singletonC) {
            this.singletonC = singletonC;
        }

        /**
         * Every build makes a new ActivityRetainedCImpl with its own lifecycle provider, so two
         * builds never share a lifecycle.
         */
        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedCImpl(singletonC);
        }
    }

    /**
     * The retained level, which in Hilt outlives configuration changes; here it is the parent
     * handed to ActivityCBuilder and, through ActivityCImpl, to each ViewModelCBuilder, so view
     * models are built under it and not under an activity component.
     */
    private static final class ActivityRetainedCImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        private final DaggerAppComponent singletonC;

        /**
         * Self reference, passed to each activity builder so its component can hand the same
         * retained parent on to view-model builders.
         */
        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Wrapped in DoubleCheck: the first get creates the lifecycle, and every later get, from
         * any thread, returns that same object for as long as this component lives.
         */
        private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

        private ActivityRetainedCImpl(DaggerAppComponent singletonC) {
            this.singletonC = singletonC;
            // The inner Provider makes a new lifecycle on each get; only the DoubleCheck around it
            // turns this into one instance per component, so without the wrapper each caller would
            // get its own lifecycle, and cleared listeners added to one would not be on another.
            this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new Provider<ActivityRetainedLifecycle>() {
                @Override
                public ActivityRetainedLifecycle get() {
                    return ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                }
            });
        }

        /**
         * A new builder for each activity, and all of them share this retained component as their
         * parent.
         */
        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityCBuilder(singletonC, activityRetainedCImpl);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return provideActivityRetainedLifecycleProvider.get();
        }
    }

    /**
     * Collects the activity for one activity component; activity must be called before build.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final DaggerAppComponent singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private Activity activity;

        private ActivityCBuilder(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * A null activity throws NullPointerException here; the builder returns itself so the
         * calls can be chained.
         */
        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        /**
         * Throws IllegalStateException naming Activity when activity was never set; otherwise it
         * returns a new ActivityCImpl, one per build.
         */
        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
        }
    }

    /**
     * The activity level: it answers requests for the view-model factory, builds fragment
     * components, and accepts members injection for the five activity injector interfaces it
     * implements, whose methods all have empty bodies.
     */
    private static final class ActivityCImpl implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent,
            ui.MainActivityInjector, ui.SettingsStackInjector,
            ui.EntryDetailInjector,
            ui.SetupStackInjector,
            ui.WatchLiveInjector,
            app.torvoza.FragmentContextFixFlag.FlagProvider {
        private final DaggerAppComponent singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Self reference, passed to fragment builders so each fragment component can reach this
         * activity's view-model factory.
         */
        private final ActivityCImpl activityCImpl = this;

        private ActivityCImpl(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * The fragment context-fix flag, as the Hilt_ fragments read it from their activity: not bound.
         */
        @Override
        public Set<Boolean> values() {
            return Collections.<Boolean>emptySet();
        }

        /**
         * The class names of the view models that the view-model component provides.
         */
        public Set<String> getViewModelKeys() {
            // The 1 given to newSetBuilder is only a size hint, not a limit. These 31 names are
            // the same 31 keys that ViewModelCImpl.getHiltViewModelMap maps, in another order;
            // Hilt's factory sends a view model to the view-model component only when its class
            // name is in this set. The names are compared as whole strings, so a renamed or moved
            // view model needs its name changed both here and in the map, and the two lists must
            // stay equal.
            return SetBuilder.<String>newSetBuilder(1).add("is.torratia.canary.fragments.get_help.GetHelpViewModel")
                    .add("is.torratia.canary.fragments.entrylabels.EntryDetailTagViewModel")
                    .add("is.torratia.canary.fragments.torvatra.TorvaTraViewModel")
                    .add("is.torratia.canary.viewmodel.ModeViewModel")
                    .add("is.torratia.canary.viewmodel.MainViewModel")
                    .add("is.torratia.canary.viewmodel.EntryViewModel")
                    .add("is.torratia.canary.viewmodel.TimelineViewModel")
                    .add("is.torratia.canary.viewmodel.DashboardViewModel")
                    .add("is.torratia.canary.viewmodel.AudibleAlertsViewModel")
                    .add("is.torratia.canary.fragments.settings.changepassword.ChangePasswordViewModel")
                    .add("is.torratia.canary.fragments.settings.emergencycontact.LocationEmergencyContactViewModel")
                    .add("is.torratia.canary.fragments.setup.user.EditUserViewModel")
                    .add("is.torratia.canary.viewmodel.SecurityViewModel")
                    .add("is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationViewModel")
                    .add("is.torratia.canary.viewmodel.ModesSettingsViewModel")
                    .add("is.torratia.canary.viewmodel.MenuViewModel")
                    .add("is.torratia.canary.fragments.settings.geofencesize.GeofenceSizeViewModel")
                    .add("is.torratia.canary.viewmodel.LocationViewModel")
                    .add("is.torratia.canary.fragments.upsell.MembershipUpsellViewModel")
                    .add("is.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreViewModel")
                    .add("is.torratia.canary.viewmodel.ProfileViewModel")
                    .add("is.torratia.canary.fragments.settings.editlocation.EditLocationViewModel")
                    .add("is.torratia.canary.fragments.settings.geofence.GeofenceViewModel")
                    .add("is.torratia.canary.fragments.settings.geofenceposition.GeofencePositionModel")
                    .add("is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceViewModel")
                    .add("is.torratia.canary.fragments.settings.devicename.DeviceNamingViewModel")
                    .add("is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel")
                    .add("is.torratia.canary.viewmodel.ServicePlansViewModel")
                    .add("is.torratia.canary.fragments.setup.otacomplete.OTACompleteViewModel")
                    .add("is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipViewModel")
                    .add("is.torratia.canary.fragments.setup.freetrial.StartFreeMembershipViewModel")
                    .build();
        }

        /**
         * Builds a new factory on each call from the Application, the key set above and a fresh
         * ViewModelCBuilder under this activity's retained parent, so the view models it makes are
         * built under the retained component and not under this activity component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule),
                    getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
        }

        /**
         * A new builder for each fragment, carrying the singleton, retained and activity parents
         * so the fragment's view-model factory can reach back to this activity.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
        }

        /**
         * This and the next four activity injector methods have empty bodies: Hilt's activity base
         * calls them and they return without setting anything, so none of these activities gets
         * field values from this component.
         */
        @Override
        public void injectMain(is.torratia.canary.ui.MainActivity activity) {
        }

        @Override
        public void injectSettingsStack(is.torratia.canary.ui.SettingsFragmentStackActivity activity) {
        }

        @Override
        public void injectEntryDetail(is.torratia.canary.ui.EntryDetailActivity activity) {
        }

        @Override
        public void injectSetupStack(is.torratia.canary.ui.SetupFragmentStackActivity activity) {
        }

        @Override
        public void injectWatchLive(is.torratia.canary.ui.WatchLiveActivity activity) {
        }
    }

    /**
     * Collects the fragment for one fragment component; fragment must be called before build.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private final DaggerAppComponent singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private Fragment fragment;

        private FragmentCBuilder(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        /**
         * A null fragment throws NullPointerException from checkNotNull.
         */
        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        /**
         * Throws IllegalStateException naming Fragment if fragment was never set; otherwise it
         * returns a new FragmentCImpl per build, so two fragments never share a component.
         */
        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
        }
    }

    /**
     * The fragment level: one class implements every fragment injector interface listed, and it
     * hands fragments the activity's view-model factory.
     */
    private static final class FragmentCImpl implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
            GetHelpFragmentInjector,
            EntryDetailTagFragmentInjector,
            ChangePasswordInjector,
            ForgotPasswordFragmentInjector,
            TorvaTraInjector,
            ModeFragmentInjector,
            app.args.EditUserFragmentInjector,
            app.injectors.VerifyPhoneFragmentInjector,
            app.injectors.VerifyCodeFragmentInjector,
            app.injectors.EntryListFragmentInjector,
            app.injectors.MainNavigationFragmentInjector,
            app.dashboard.callbacks.DashboardCallback,
            upsell.checkout.CheckoutConfirmationListener,
            ModeSettingsFragment_GeneratedInjector,
            ConfigureModeSettingsFragment_GeneratedInjector,
            di.MenuFragment_GeneratedInjector,
            upsell.MembershipUpsellInjector,
            learnmoreinjector.PremiumServiceLearnMoreBinder,
            di.ProfileFragmentComponent,
            di.AudioAlertsFragment_GeneratedInjector,
            SecurityFragmentComponent,
            di.LocationSettingsFragment_GeneratedInjector,
            editlocationinjection.EditLocationInjector,
            geofenceinjector.GeofenceBinder,
            positioninjector.GeofencePositionBinder,
            app.geofence.GeofenceSizeBinder,
            aboutdeviceinjection.AboutDeviceInjector,
            devicenaminginjection.DeviceNamingInjector,
            servicesinjector.ManageServicesBinder,
            di.PremiumServiceDevicesFragment_GeneratedInjector,
            injectors.AddADeviceFragment_GeneratedInjector,
            app.ota.OTACompleteFragmentInjector,
            app.selvilin.SelviLinMembershipInjector,
            di.FreeMembershipComponent,
            app.premiumaddon.PremiumServiceAddOnFragmentInjector,
            FragmentInjector {
        private final DaggerAppComponent singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        // The parent whose view-model factory this fragment component hands out.
        private final ActivityCImpl activityCImpl;

        private FragmentCImpl(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }

        // Delegates to the activity component, so a fragment and its activity use the same key set
        // and the same kind of view-model builder; whether the result is kept in the fragment's or
        // the activity's ViewModelStore is up to the caller, not decided here.
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        // The injector methods from here to the end of the class all have empty bodies; a
        // fragment's Hilt_ base calls one on attach, and the call sets nothing on the fragment.
        @Override
        public void injectGetHelpFragment(GetHelpFragment fragment) {
        }

        @Override
        public void injectForgotPasswordFragment(ForgotPasswordFragment fragment) {
        }

        @Override
        public void injectEditUserFragment(is.torratia.canary.fragments.setup.user.EditUserFragment fragment) {
        }

        // The several methods named inject are overloads told apart only by parameter type;
        // another interface that declares inject for a type already used here would clash with one
        // of them.
        @Override
        public void inject(is.torratia.canary.fragments.VerifyPhoneFragment fragment) {
        }

        @Override
        public void inject(is.torratia.canary.fragments.VerifyCodeFragment fragment) {
        }

        @Override
        public void injectDialog(TorvaTraBottomDialog dialog) {
        }

        @Override
        public void inject(ModeFragment fragment) {
        }

        @Override
        public void inject(is.torratia.canary.fragments.EntryListFragment fragment) {
        }

        @Override
        public void inject(is.torratia.canary.fragments.MainNavigationFragment fragment) {
        }

        @Override
        public void onDashboardShown(is.torratia.canary.fragments.dashboard.DashboardFragment fragment) {
        }

        @Override
        public void injectEntryDetailTagFragment(EntryDetailTagFragment fragment) {
        }

        @Override
        public void injectChangePassword(ChangePasswordFragment fragment) {
        }

        @Override
        public void inject(LocationEmergencyContactFragment fragment) {
        }

        @Override
        public void onConfirmationReady(is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationDialog dialog) {
        }

        @Override
        public void injectModeSettingsFragment(is.torratia.canary.fragments.settings.ModeSettingsFragment fragment) {
        }

        @Override
        public void injectConfigureModeSettingsFragment(is.torratia.canary.fragments.settings.ConfigureModeSettingsFragment fragment) {
        }

        @Override
        public void injectSecurityFragment(is.torratia.canary.fragments.settings.SecurityFragment fragment) {
        }

        @Override
        public void injectLocationSettingsFragment(is.torratia.canary.fragments.settings.LocationSettingsFragment fragment) {
        }

        @Override
        public void injectEditLocation(is.torratia.canary.fragments.settings.editlocation.EditLocationFragment fragment) {
        }

        // The bind methods come from several binder interfaces and are overloads that differ only
        // by fragment type, so one body serves each binder.
        @Override
        public void bind(is.torratia.canary.fragments.settings.geofence.GeofenceFragment fragment) {
        }

        @Override
        public void bind(is.torratia.canary.fragments.settings.geofenceposition.GeofencePositionFragment fragment) {
        }

        @Override
        public void bind(is.torratia.canary.fragments.settings.geofencesize.GeofenceSizeFragment fragment) {
        }

        @Override
        public void injectAboutDevice(is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceFragment fragment) {
        }

        @Override
        public void injectDeviceNaming(is.torratia.canary.fragments.settings.devicename.DeviceNamingFragment fragment) {
        }

        @Override
        public void bind(is.torratia.canary.fragments.settings.manageservices.ManageServicesFragment fragment) {
        }

        @Override
        public void injectPremiumServiceDevicesFragment(is.torratia.canary.fragments.settings.PremiumServiceDevicesFragment fragment) {
        }

        @Override
        public void onAddDevice(is.torratia.canary.fragments.setup.AddADeviceFragment fragment) {
        }

        @Override
        public void injectPremiumServiceAddOnFragment(is.torratia.canary.fragments.setup.premium_contract.PremiumServiceAddOnFragment fragment) {
        }

        @Override
        public void injectMenuFragment(is.torratia.canary.fragments.settings.MenuFragment fragment) {
        }

        @Override
        public void injectMembershipUpsellFragment(is.torratia.canary.fragments.upsell.MembershipUpsellFragment fragment) {
        }

        @Override
        public void bind(is.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreFragment fragment) {
        }

        @Override
        public void injectProfileFragment(is.torratia.canary.fragments.settings.ProfileFragment fragment) {
        }

        @Override
        public void injectAudioAlertsFragment(is.torratia.canary.fragments.settings.AudioAlertsFragment fragment) {
        }

        @Override
        public void inject(is.torratia.canary.fragments.setup.otacomplete.OTACompleteFragment fragment) {
        }

        @Override
        public void injectFragment(is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipFragment fragment) {
        }

        @Override
        public void injectStartFreeMembershipFragment(is.torratia.canary.fragments.setup.freetrial.StartFreeMembershipFragment fragment) {
        }
    }

    /**
     * Collects the SavedStateHandle for one view-model component; Hilt's view-model factory
     * supplies a handle for each view model it creates.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final DaggerAppComponent singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private SavedStateHandle savedStateHandle;

        private ViewModelCBuilder(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }

        /**
         * A null handle throws NullPointerException here.
         */
        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        /**
         * Throws IllegalStateException naming SavedStateHandle when it was never set; otherwise it
         * returns a new ViewModelCImpl, one per view model being created.
         */
        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
        }
    }

    /**
     * The view-model level: its constructor prepares one provider per view model, and
     * getHiltViewModelMap turns a class name into the matching provider.
     */
    private static final class ViewModelCImpl implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        private final DaggerAppComponent singletonC;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * None of these providers is wrapped in DoubleCheck, so each get builds a new view model
         * together with new repository calls on the singleton.
         */
        private final Provider<GetHelpViewModel> getHelpViewModelProvider;

        private final Provider<EntryDetailTagViewModel> entryDetailTagViewModelProvider;

        private final Provider<TorvaTraViewModel> torvaTraViewModelProvider;

        private final Provider<ModeViewModel> modeViewModelProvider;

        private final Provider<MainViewModel> mainViewModelProvider;
        private final Provider<is.torratia.canary.viewmodel.EntryViewModel> entryViewModelProvider;
        private final Provider<is.torratia.canary.viewmodel.TimelineViewModel> timelineViewModelProvider;
        private final Provider<is.torratia.canary.viewmodel.DashboardViewModel> dashboardViewModelProvider;
        private final Provider<AudibleAlertsViewModel> audibleAlertsViewModelProvider;
        private final Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

        private final Provider<LocationEmergencyContactViewModel> locationEmergencyContactViewModelProvider;

        private final Provider<is.torratia.canary.fragments.setup.user.EditUserViewModel> editUserViewModelProvider;

        private final Provider<is.torratia.canary.viewmodel.SecurityViewModel> securityViewModelProvider;
        private final Provider<is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationViewModel> checkoutConfirmationViewModelProvider;
        private final Provider<ModesSettingsViewModel> modesSettingsViewModelProvider;

        private final Provider<MenuViewModel> menuViewModelProvider;


        private final Provider<GeofenceSizeViewModel> geofenceSizeViewModelProvider;
        private final Provider<is.torratia.canary.fragments.settings.editlocation.EditLocationViewModel> editLocationViewModelProvider;
        private final Provider<is.torratia.canary.fragments.settings.geofence.GeofenceViewModel> geofenceViewModelProvider;
        private final Provider<is.torratia.canary.fragments.settings.geofenceposition.GeofencePositionModel> geofencePositionModelProvider;
        private final Provider<is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceViewModel> aboutDeviceViewModelProvider;
        private final Provider<is.torratia.canary.fragments.settings.devicename.DeviceNamingViewModel> deviceNamingViewModelProvider;
        private final Provider<is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel> manageServiceSettingsViewModelProvider;
        private final Provider<is.torratia.canary.viewmodel.ServicePlansViewModel> servicePlansViewModelProvider;
        private final Provider<is.torratia.canary.viewmodel.LocationViewModel> locationViewModelProvider;
        private final Provider<is.torratia.canary.fragments.upsell.MembershipUpsellViewModel> membershipUpsellViewModelProvider;
        private final Provider<is.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreViewModel> premiumServiceLearnMoreViewModelProvider;
        private final Provider<is.torratia.canary.viewmodel.ProfileViewModel> profileViewModelProvider;

        private final Provider<is.torratia.canary.fragments.setup.otacomplete.OTACompleteViewModel> oTACompleteViewModelProvider;

        private final Provider<is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipViewModel> selviLinMembershipViewModelProvider;

        private final Provider<is.torratia.canary.fragments.setup.freetrial.StartFreeMembershipViewModel> startFreeMembershipViewModelProvider;

        /**
         * All 31 providers are anonymous Providers that capture singletonC; they are created when
         * this component is built, but no view model exists until a provider's get runs.
         */
        private ViewModelCImpl(DaggerAppComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
            this.singletonC = singletonC;
            this.activityRetainedCImpl = activityRetainedCImpl;
            // The OTAComplete, SelviLinMembership and StartFreeMembership view models take the
            // same three repositories in the same order: alert, place, device.
            this.oTACompleteViewModelProvider = new Provider<is.torratia.canary.fragments.setup.otacomplete.OTACompleteViewModel>() {
                @Override
                public is.torratia.canary.fragments.setup.otacomplete.OTACompleteViewModel get() {
                    return new is.torratia.canary.fragments.setup.otacomplete.OTACompleteViewModel(singletonC.alertRepository(), singletonC.placeRepository(), singletonC.deviceRepository());
                }
            };
            this.selviLinMembershipViewModelProvider = new Provider<is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipViewModel>() {
                @Override
                public is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipViewModel get() {
                    return new is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipViewModel(singletonC.alertRepository(), singletonC.placeRepository(), singletonC.deviceRepository());
                }
            };
            this.startFreeMembershipViewModelProvider = new Provider<is.torratia.canary.fragments.setup.freetrial.StartFreeMembershipViewModel>() {
                @Override
                public is.torratia.canary.fragments.setup.freetrial.StartFreeMembershipViewModel get() {
                    return new is.torratia.canary.fragments.setup.freetrial.StartFreeMembershipViewModel(singletonC.alertRepository(), singletonC.placeRepository(), singletonC.deviceRepository());
                }
            };
            // GetHelpViewModel takes no dependencies, so its provider is a bare constructor call.
            this.getHelpViewModelProvider = new Provider<GetHelpViewModel>() {
                @Override
                public GetHelpViewModel get() {
                    return new GetHelpViewModel();
                }
            };
            // Builds EntryRepositoryImpl directly over the app context instead of calling one of
            // the singleton's repository methods, so RepositoryModule plays no part in it;
            // LocationEmergencyContactViewModel and ChangePasswordViewModel below get their
            // repositories the same way.
            this.entryDetailTagViewModelProvider = new Provider<EntryDetailTagViewModel>() {
                @Override
                public EntryDetailTagViewModel get() {
                    return new EntryDetailTagViewModel(new EntryRepositoryImpl(
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)));
                }
            };
            // TorvaTraViewModel, GeofenceSizeViewModel, GeofenceViewModel and
            // GeofencePositionModel each take only the place repository.
            this.torvaTraViewModelProvider = new Provider<TorvaTraViewModel>() {
                @Override
                public TorvaTraViewModel get() {
                    return new TorvaTraViewModel(singletonC.placeRepository());
                }
            };
            // One ModeViewModel costs six repository calls on singletonC, for place, alert,
            // device, media, site and sensor, and nothing here reuses their results for a second
            // ModeViewModel.
            this.modeViewModelProvider = new Provider<ModeViewModel>() {
                @Override
                public ModeViewModel get() {
                    return new ModeViewModel(singletonC.placeRepository(), singletonC.alertRepository(), singletonC.deviceRepository(),
                            singletonC.mediaRepository(), singletonC.siteRepository(), singletonC.sensorRepository());
                }
            };
            // Seven repositories, as many as DashboardViewModel takes: place, alert, site, media,
            // sensor, history and sync; MainViewModel is the only view model here that takes sync.
            this.mainViewModelProvider = new Provider<MainViewModel>() {
                @Override
                public MainViewModel get() {
                    return new MainViewModel(singletonC.placeRepository(), singletonC.alertRepository(), singletonC.siteRepository(),
                            singletonC.mediaRepository(), singletonC.sensorRepository(), singletonC.historyRepository(), singletonC.syncRepository());
                }
            };
            // Takes history, alert, device and media; history is also taken by MainViewModel and
            // TimelineViewModel.
            this.entryViewModelProvider = new Provider<is.torratia.canary.viewmodel.EntryViewModel>() {
                @Override
                public is.torratia.canary.viewmodel.EntryViewModel get() {
                    return new is.torratia.canary.viewmodel.EntryViewModel(singletonC.historyRepository(), singletonC.alertRepository(),
                            singletonC.deviceRepository(), singletonC.mediaRepository());
                }
            };
            // Dashboard's seven include storage info, which no other view model here takes, and
            // the page repository, which it shares with TimelineViewModel and MenuViewModel.
            this.dashboardViewModelProvider = new Provider<is.torratia.canary.viewmodel.DashboardViewModel>() {
                @Override
                public is.torratia.canary.viewmodel.DashboardViewModel get() {
                    return new is.torratia.canary.viewmodel.DashboardViewModel(singletonC.placeRepository(), singletonC.alertRepository(),
                            singletonC.deviceRepository(), singletonC.siteRepository(), singletonC.planRepository(),
                            singletonC.storageInfo(), singletonC.pageRepository());
                }
            };
            // Takes history, device, place and page, in that order, which differs from Dashboard's
            // order; each argument goes by position.
            this.timelineViewModelProvider = new Provider<is.torratia.canary.viewmodel.TimelineViewModel>() {
                @Override
                public is.torratia.canary.viewmodel.TimelineViewModel get() {
                    return new is.torratia.canary.viewmodel.TimelineViewModel(singletonC.historyRepository(), singletonC.deviceRepository(),
                            singletonC.placeRepository(), singletonC.pageRepository());
                }
            };
            this.audibleAlertsViewModelProvider = new Provider<AudibleAlertsViewModel>() {
                @Override
                public AudibleAlertsViewModel get() {
                    return new AudibleAlertsViewModel(singletonC.placeRepository(), singletonC.alertRepository(), singletonC.deviceRepository(),
                            singletonC.mediaRepository(), singletonC.siteRepository());
                }
            };
            this.locationEmergencyContactViewModelProvider = new Provider<LocationEmergencyContactViewModel>() {
                @Override
                public LocationEmergencyContactViewModel get() {
                    return new LocationEmergencyContactViewModel(new LocationRepositoryImpl(
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)));
                }
            };
            // Takes only plan and site; plan is otherwise taken only by DashboardViewModel.
            this.securityViewModelProvider = new Provider<is.torratia.canary.viewmodel.SecurityViewModel>() {
                @Override
                public is.torratia.canary.viewmodel.SecurityViewModel get() {
                    return new is.torratia.canary.viewmodel.SecurityViewModel(singletonC.planRepository(), singletonC.siteRepository());
                }
            };
            // Takes only the site repository.
            this.editUserViewModelProvider = new Provider<is.torratia.canary.fragments.setup.user.EditUserViewModel>() {
                @Override
                public is.torratia.canary.fragments.setup.user.EditUserViewModel get() {
                    return new is.torratia.canary.fragments.setup.user.EditUserViewModel(singletonC.siteRepository());
                }
            };
            // Takes alert and device, with no place repository.
            this.checkoutConfirmationViewModelProvider = new Provider<is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationViewModel>() {
                @Override
                public is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationViewModel get() {
                    return new is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationViewModel(singletonC.alertRepository(), singletonC.deviceRepository());
                }
            };
            this.changePasswordViewModelProvider = new Provider<ChangePasswordViewModel>() {
                @Override
                public ChangePasswordViewModel get() {
                    return new ChangePasswordViewModel(new CustomerRepositoryImpl(
                            ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule)));
                }
            };
            this.modesSettingsViewModelProvider = new Provider<ModesSettingsViewModel>() {
                @Override
                public ModesSettingsViewModel get() {
                    return new ModesSettingsViewModel(singletonC.placeRepository(), singletonC.alertRepository(), singletonC.deviceRepository());
                }
            };
            this.menuViewModelProvider = new Provider<MenuViewModel>() {
                @Override
                public MenuViewModel get() {
                    return new MenuViewModel(singletonC.alertRepository(), singletonC.placeRepository(), singletonC.deviceRepository(),
                            singletonC.pageRepository());
                }
            };
            this.geofenceSizeViewModelProvider = new Provider<GeofenceSizeViewModel>() {
                @Override
                public GeofenceSizeViewModel get() {
                    return new GeofenceSizeViewModel(singletonC.placeRepository());
                }
            };
            this.locationViewModelProvider = new Provider<is.torratia.canary.viewmodel.LocationViewModel>() {
                @Override
                public is.torratia.canary.viewmodel.LocationViewModel get() {
                    return new is.torratia.canary.viewmodel.LocationViewModel(singletonC.placeRepository(), singletonC.alertRepository(),
                            singletonC.deviceRepository(), singletonC.siteRepository());
                }
            };
            this.membershipUpsellViewModelProvider = new Provider<is.torratia.canary.fragments.upsell.MembershipUpsellViewModel>() {
                @Override
                public is.torratia.canary.fragments.upsell.MembershipUpsellViewModel get() {
                    return new is.torratia.canary.fragments.upsell.MembershipUpsellViewModel(singletonC.alertRepository(), singletonC.placeRepository(),
                            singletonC.deviceRepository(), singletonC.siteRepository());
                }
            };
            this.premiumServiceLearnMoreViewModelProvider = new Provider<is.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreViewModel>() {
                @Override
                public is.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreViewModel get() {
                    return new is.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreViewModel(singletonC.placeRepository(),
                            singletonC.alertRepository(), singletonC.deviceRepository());
                }
            };
            // Takes place and media, so each ProfileViewModel gets its own pair from the
            // singleton.
            this.profileViewModelProvider = new Provider<is.torratia.canary.viewmodel.ProfileViewModel>() {
                @Override
                public is.torratia.canary.viewmodel.ProfileViewModel get() {
                    return new is.torratia.canary.viewmodel.ProfileViewModel(singletonC.placeRepository(), singletonC.mediaRepository());
                }
            };
            this.editLocationViewModelProvider = new Provider<is.torratia.canary.fragments.settings.editlocation.EditLocationViewModel>() {
                @Override
                public is.torratia.canary.fragments.settings.editlocation.EditLocationViewModel get() {
                    return new is.torratia.canary.fragments.settings.editlocation.EditLocationViewModel(singletonC.placeRepository(),
                            singletonC.alertRepository(), singletonC.deviceRepository(), singletonC.mediaRepository(), singletonC.siteRepository());
                }
            };
            this.geofenceViewModelProvider = new Provider<is.torratia.canary.fragments.settings.geofence.GeofenceViewModel>() {
                @Override
                public is.torratia.canary.fragments.settings.geofence.GeofenceViewModel get() {
                    return new is.torratia.canary.fragments.settings.geofence.GeofenceViewModel(singletonC.placeRepository());
                }
            };
            this.geofencePositionModelProvider = new Provider<is.torratia.canary.fragments.settings.geofenceposition.GeofencePositionModel>() {
                @Override
                public is.torratia.canary.fragments.settings.geofenceposition.GeofencePositionModel get() {
                    return new is.torratia.canary.fragments.settings.geofenceposition.GeofencePositionModel(singletonC.placeRepository());
                }
            };
            // AboutDeviceViewModel and DeviceNamingViewModel each take only the alert repository.
            this.aboutDeviceViewModelProvider = new Provider<is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceViewModel>() {
                @Override
                public is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceViewModel get() {
                    return new is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceViewModel(singletonC.alertRepository());
                }
            };
            this.deviceNamingViewModelProvider = new Provider<is.torratia.canary.fragments.settings.devicename.DeviceNamingViewModel>() {
                @Override
                public is.torratia.canary.fragments.settings.devicename.DeviceNamingViewModel get() {
                    return new is.torratia.canary.fragments.settings.devicename.DeviceNamingViewModel(singletonC.alertRepository());
                }
            };
            // Takes six: place, alert, device, media, sensor and site, matching the constructor's
            // parameter order.
            this.manageServiceSettingsViewModelProvider = new Provider<is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel>() {
                @Override
                public is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel get() {
                    return new is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel(singletonC.placeRepository(), singletonC.alertRepository(),
                            singletonC.deviceRepository(), singletonC.mediaRepository(), singletonC.sensorRepository(), singletonC.siteRepository());
                }
            };
            // Pairs the monitor repository, which no other view model takes, with the device
            // repository.
            this.servicePlansViewModelProvider = new Provider<is.torratia.canary.viewmodel.ServicePlansViewModel>() {
                @Override
                public is.torratia.canary.viewmodel.ServicePlansViewModel get() {
                    return new is.torratia.canary.viewmodel.ServicePlansViewModel(singletonC.monitorRepository(), singletonC.deviceRepository());
                }
            };
        }

        /**
         * Builds a new map on every call; the 1 is only a size hint. Each raw (Provider) cast
         * widens a provider of one view model class to Provider<ViewModel>, which Java generics
         * will not do implicitly, and the annotation silences the unchecked warning this causes.
         * For example, asking for ProfileViewModel looks up
         * "is.torratia.canary.viewmodel.ProfileViewModel", finds profileViewModelProvider and
         * calls get, which builds a ProfileViewModel over a fresh place repository call and a
         * fresh media repository call.
         */
        @Override
        @SuppressWarnings("unchecked")
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(1)
                    .put("is.torratia.canary.fragments.get_help.GetHelpViewModel", (Provider) getHelpViewModelProvider)
                    .put("is.torratia.canary.fragments.entrylabels.EntryDetailTagViewModel", (Provider) entryDetailTagViewModelProvider)
                    .put("is.torratia.canary.fragments.torvatra.TorvaTraViewModel", (Provider) torvaTraViewModelProvider)
                    .put("is.torratia.canary.viewmodel.ModeViewModel", (Provider) modeViewModelProvider)
                    .put("is.torratia.canary.viewmodel.MainViewModel", (Provider) mainViewModelProvider)
                    .put("is.torratia.canary.viewmodel.EntryViewModel", (Provider) entryViewModelProvider)
                    .put("is.torratia.canary.viewmodel.TimelineViewModel", (Provider) timelineViewModelProvider)
                    .put("is.torratia.canary.viewmodel.DashboardViewModel", (Provider) dashboardViewModelProvider)
                    .put("is.torratia.canary.viewmodel.AudibleAlertsViewModel", (Provider) audibleAlertsViewModelProvider)
                    .put("is.torratia.canary.fragments.settings.changepassword.ChangePasswordViewModel", (Provider) changePasswordViewModelProvider)
                    .put("is.torratia.canary.fragments.settings.emergencycontact.LocationEmergencyContactViewModel", (Provider) locationEmergencyContactViewModelProvider)
                    .put("is.torratia.canary.fragments.setup.user.EditUserViewModel", (Provider) editUserViewModelProvider)
                    .put("is.torratia.canary.viewmodel.SecurityViewModel", (Provider) securityViewModelProvider)
                    .put("is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationViewModel", (Provider) checkoutConfirmationViewModelProvider)
                    .put("is.torratia.canary.viewmodel.ModesSettingsViewModel", (Provider) modesSettingsViewModelProvider)
                    .put("is.torratia.canary.viewmodel.MenuViewModel", (Provider) menuViewModelProvider)
                    .put("is.torratia.canary.fragments.settings.geofencesize.GeofenceSizeViewModel", (Provider) geofenceSizeViewModelProvider)
                    .put("is.torratia.canary.fragments.settings.editlocation.EditLocationViewModel", (Provider) editLocationViewModelProvider)
                    .put("is.torratia.canary.fragments.settings.geofence.GeofenceViewModel", (Provider) geofenceViewModelProvider)
                    .put("is.torratia.canary.fragments.settings.geofenceposition.GeofencePositionModel", (Provider) geofencePositionModelProvider)
                    .put("is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceViewModel", (Provider) aboutDeviceViewModelProvider)
                    .put("is.torratia.canary.fragments.settings.devicename.DeviceNamingViewModel", (Provider) deviceNamingViewModelProvider)
                    .put("is.torratia.canary.fragments.settings.manageservices.ManageServiceSettingsViewModel", (Provider) manageServiceSettingsViewModelProvider)
                    .put("is.torratia.canary.viewmodel.ServicePlansViewModel", (Provider) servicePlansViewModelProvider)
                    .put("is.torratia.canary.viewmodel.LocationViewModel", (Provider) locationViewModelProvider)
                    .put("is.torratia.canary.fragments.upsell.MembershipUpsellViewModel", (Provider) membershipUpsellViewModelProvider)
                    .put("is.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreViewModel", (Provider) premiumServiceLearnMoreViewModelProvider)
                    .put("is.torratia.canary.viewmodel.ProfileViewModel", (Provider) profileViewModelProvider)
                    .put("is.torratia.canary.fragments.setup.otacomplete.OTACompleteViewModel", (Provider) oTACompleteViewModelProvider)
                    .put("is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipViewModel", (Provider) selviLinMembershipViewModelProvider)
                    .put("is.torratia.canary.fragments.setup.freetrial.StartFreeMembershipViewModel", (Provider) startFreeMembershipViewModelProvider)
                    .build();
        }
    }

    /**
     * Builds service components; nothing it builds needs the service, so build works whether or
     * not service was called.
     */
    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        private final DaggerAppComponent singletonC;

        private ServiceCBuilder(DaggerAppComponent singletonC) {
            this.singletonC = singletonC;
        }

        /**
         * Still rejects a null service with NullPointerException, though the service is not kept.
         */
        @Override
        public ServiceCBuilder service(android.app.Service service) {
            Preconditions.checkNotNull(service);
            return this;
        }

        /**
         * Returns a new, empty ServiceCImpl each time, with no parent references.
         */
        @Override
        public ServiceComponent build() {
            return new ServiceCImpl();
        }
    }

    /**
     * The service level adds no bindings and implements no injector interfaces, so a service gets
     * nothing from it but the component object.
     */
    private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent {
    }
}
