package is.torratia.canary;

import androidx.annotation.CallSuper;

import is.torratia.canary.base.BaseApplication;

import app.hilt.d;
import app.hilt.e;

import kb.a_2;

import mb.b_2;

import help.navigation.AppInjector;

public abstract class Hilt_CanaryApplication extends BaseApplication implements b_2 {
    public final d componentManager = new d(new e() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder().appModule(new a_2(Hilt_CanaryApplication.this)).build();
        }
    });
    public boolean injected = false;

    public final d getComponentManager() {
        return this.componentManager;
    }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }

    public b_2 generatedComponent() {
        return getComponentManager();
    }

    public void injectIfNecessary() {
        // The flag keeps injection to a single pass even if this is called again.
        if (!this.injected) {
            this.injected = true;
            ((AppInjector) z()).inject((CanaryApplication) mb.d.a(this));
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection runs before super.onCreate so the injected fields of CanaryApplication are
        // already set when BaseApplication.onCreate runs.
        injectIfNecessary();
        super.onCreate();
    }
}
