/*
 * Hilt injection base for a VerifyCodeFragment, built on SettingsFragment. On attach it wraps the
 * host context through FragmentComponentManager and then injects once through
 * VerifyCodeFragmentInjector. Both onAttach overloads call ensureContext before injectIfNeeded,
 * and injectionDone stops repeat injection. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory return the wrapped or Hilt-aware versions. The component
 * manager is created lazily, once, under componentLock.
 */
package is.torratia.canary.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.injectors.VerifyCodeFragmentInjector;

import is.torratia.canary.fragments.settings.SettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A fragment that should be injected with Dagger Hilt.
 */
public abstract class Hilt_VerifyCodeFragment extends SettingsFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so threads that read it outside the lock see a completely built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // The first call creates the manager through getComponentManager.
        return getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone whose context is supplied by FragmentComponentManager.createContextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on a first attach (no wrapper yet) or a re-attach to the same activity. It fails
        // if the kept wrapper belongs to another activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            // Created once and reused on every later attach.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasProvidedContext = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Nullable
    public ContextWrapper contextWrapper;
    /**
     * True only when FragmentContextFixFlag says the fix is off. getContext then still returns the
     * wrapper once the host context is null; before any attach it returns null.
     */
    public boolean hasProvidedContext;

    @Override
    public Context getContext() {
        // Without the flag, a fragment whose host context is gone reports no context.
        if (super.getContext() == null && !hasProvidedContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Fragment's default factory goes in as the base for the Hilt-aware factory returned here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Ensures that injection has been performed.
     */
    public void injectIfNeeded() {
        if (!injectionDone) {
            // Flag set before inject, so the other onAttach overload skips a second injection.
            injectionDone = true;
            ((VerifyCodeFragmentInjector) generatedComponent()).inject(UnsafeCasts.<VerifyCodeFragment>unsafeCast(this));
        }
    }

    public boolean injectionDone = false;

    public GeneratedComponentManager<Object> getGeneratedComponentManager() {
        return getComponentManager();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking so the component manager is created only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // createComponentManager runs at most once per instance.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
