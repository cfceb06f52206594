/*
 * Gives the application a Hilt component. The component manager builds it on first request from
 * the generated AppComponent builder, passing the application itself as the context module.
 * onCreate then injects the application's fields through that component before the base class's
 * startup code runs.
 */
package is.torratia.canary;

import androidx.annotation.CallSuper;

import is.torratia.canary.base.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import help.navigation.AppInjector;

public abstract class Hilt_CanaryApplication extends BaseApplication implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder().appModule(new ApplicationContextModule(Hilt_CanaryApplication.this)).build();
        }
    });
    public boolean injected = false;

    public final ApplicationComponentManager getComponentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    /**
     * The injected flag limits injection to one run even if this is called again. The flag is set
     * before inject runs, so a failed injection is not retried.
     */
    public void injectIfNecessary() {
        if (!this.injected) {
            this.injected = true;
            ((AppInjector) generatedComponent()).inject(UnsafeCasts.<CanaryApplication>unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        injectIfNecessary();
        super.onCreate();
    }
}
