/*
 * Hilt injection base for a VerifyPhoneFragment, built on SettingsFragment. Attaching wraps the
 * host context with FragmentComponentManager and injects the instance once via
 * VerifyPhoneFragmentInjector. Each onAttach overload calls ensureContext first and then
 * injectIfNeeded, whose injectionDone flag prevents a second injection. The context, layout
 * inflater and default ViewModel factory it exposes are the wrapped or Hilt-aware ones. Its
 * component manager is made lazily, once, under componentLock.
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

import app.injectors.VerifyPhoneFragmentInjector;

import is.torratia.canary.fragments.settings.SettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A fragment that should be injected with Dagger Hilt.
 */
public abstract class Hilt_VerifyPhoneFragment extends SettingsFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager published inside the lock is fully visible to threads that skip it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Reaching this creates the manager on first use via getComponentManager.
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
        // Views inflated here use a cloned inflater with the context from FragmentComponentManager.createContextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach or a re-attach to the same activity passes. A kept wrapper from a
        // different activity makes this fail.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            // Made once; later attaches keep this same wrapper.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasProvidedContext = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Nullable
    public ContextWrapper contextWrapper;
    /**
     * True only when FragmentContextFixFlag reports the fix off. Then getContext keeps returning
     * the wrapper after the host context goes null; before any attach it is null.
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
        // Fragment's default factory is the base passed to DefaultViewModelFactories.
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
            // Set before inject, so a repeat call from the second onAttach overload does nothing.
            injectionDone = true;
            ((VerifyPhoneFragmentInjector) generatedComponent()).inject(UnsafeCasts.<VerifyPhoneFragment>unsafeCast(this));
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
                    // Only one createComponentManager call happens per instance.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
