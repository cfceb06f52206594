package is.torratia.canary;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import help.navigation.AppComponent;

import java.util.Collections;
import java.util.Set;

/**
 * The app's singleton component, in the form Dagger generates for the Hilt graph.
 */
public final class DaggerAppComponent extends AppComponent {
    private final ApplicationContextModule applicationContextModule;

    private DaggerAppComponent(ApplicationContextModule applicationContextModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Set<Boolean> values() {
        return Collections.emptySet();
    }

    @Override
    public void inject(CanaryApplication p0) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        throw new UnsupportedOperationException("No activity of the build is injected yet");
    }

    @Override
    public ServiceComponentBuilder activityBuilderFactory() {
        throw new UnsupportedOperationException("No service of the build is injected yet");
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder appModule(ApplicationContextModule applicationContextModule) {
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new DaggerAppComponent(applicationContextModule);
        }
    }
}
