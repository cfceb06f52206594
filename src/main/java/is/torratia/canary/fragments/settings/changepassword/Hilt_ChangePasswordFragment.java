/*
 * Abstract SettingsFragment subclass that attaches a Dagger Hilt fragment component and injects
 * ChangePasswordFragment through ChangePasswordInjector. The first attach builds a context wrapper
 * from the host and triggers injection, which pulls the component from a FragmentComponentManager
 * created lazily under a lock. That wrapper is then what getContext returns. The inflater and
 * view-model factory are likewise swapped for Hilt-aware ones.
 */
package is.torratia.canary.fragments.settings.changepassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import is.torratia.canary.fragments.settings.SettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import changepassword.ChangePasswordInjector;

public abstract class Hilt_ChangePasswordFragment extends SettingsFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean contextChecked;
    /**
     * volatile, so the unlocked check in getComponentManager only sees a manager after it is fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, together with the wrapper, so later changes to it do not
            // affect this instance.
            this.contextChecked = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Detached fragments report no context unless the get-context fix is disabled
        if (super.getContext() == null && !this.contextChecked) {
            // Example: with the fix enabled and the fragment detached, super.getContext() is null
            // and contextChecked is false, so null is returned.
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's own default factory so Hilt view models can be created for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public GeneratedComponentManager getComponentProvider() {
        return this.getComponentManager();
    }

    /**
     * Called at most once per instance, inside the lock in getComponentManager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so super.getContext() is set when the wrapper is built from it.
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        if (!this.injected) {
            // Marked before injecting, so a repeated or overlapping onAttach call skips injection.
            this.injected = true;
            ((ChangePasswordInjector) this.generatedComponent()).injectChangePassword((ChangePasswordFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper, so a null value still means this is the first attach.
        ContextWrapper wrapper = this.contextWrapper;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }
}
