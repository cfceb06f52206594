/*
 * Abstract SettingsFragment base that binds EditLocationFragment to a Dagger Hilt fragment
 * component and injects it through EditLocationInjector. Attaching wraps the host context and then
 * injects once, pulling the component from a FragmentComponentManager that is created lazily under
 * a lock. getContext, onGetLayoutInflater and the default view-model factory all return Hilt-aware
 * versions built around the fragment.
 */
package is.torratia.canary.fragments.settings.editlocation;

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

import editlocationinjection.EditLocationInjector;

public abstract class Hilt_EditLocationFragment extends SettingsFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    /**
     * Set from the context fix flag when the wrapper is built: true means the flag is off, and
     * getContext may return the wrapper without a live host context.
     */
    public boolean contextChecked;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Detached fragments report no context unless the get-context fix is disabled
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Unlocked fast path: later calls find a non-null manager here and skip the lock.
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super runs first so super.getContext() is non-null by the time initContextWrapper reads
        // it.
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper that ties inflated views to this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so when both onAttach overloads call
            // inject for one attach, the fragment is injected once.
            this.injected = true;
            ((EditLocationInjector) this.generatedComponent()).injectEditLocation((EditLocationFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily created manager, which owns the component.
        return this.getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initContextWrapper, so null here means no earlier attach has built a
        // wrapper.
        ContextWrapper wrapper = this.contextWrapper;
        // Example: the wrapper was made under activity A and the fragment is reattached to
        // activity B; findActivity returns A, A != B, so IllegalStateException is thrown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }
}
