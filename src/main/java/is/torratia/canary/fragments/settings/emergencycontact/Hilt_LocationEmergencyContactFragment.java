/*
 * Abstract SettingsFragment base that gives LocationEmergencyContactFragment a Dagger Hilt
 * fragment component and injects it through FragmentInjector. Attaching wraps the host context and
 * injects once. The component comes from a FragmentComponentManager built on first use under
 * componentManagerLock. The wrapper then serves as the fragment's context, and the inflater and
 * default view-model factory are replaced by Hilt-aware ones.
 */
package is.torratia.canary.fragments.settings.emergencycontact;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.emergencycontact2.FragmentInjector;
import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import is.torratia.canary.fragments.settings.SettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LocationEmergencyContactFragment extends SettingsFragment implements GeneratedComponentManager {
    /**
     * Null until the first attach or getContext call builds it; the code here never clears it
     * afterwards.
     */
    public ContextWrapper contextWrapper;
    public boolean contextChecked;
    public volatile FragmentComponentManager componentManager;
    /**
     * A private monitor for the double-checked creation in getComponentManager, so other code
     * locking on the fragment does not block it.
     */
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed once beside the wrapper from the same host context; getContext relies on it
            // to decide whether a detached fragment returns null.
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
        // Hilt's factory is placed over the fragment's default one so injected view models can be
        // created for this fragment.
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
     * Called at most once per instance, from inside the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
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
            // Marked first, so neither a second onAttach nor both overloads running in one attach
            // inject again.
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).inject((LocationEmergencyContactFragment) UnsafeCasts.unsafeCast(this));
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
        ContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException if a wrapper already exists for another activity, as when
        // the fragment is reattached to a recreated activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }
}
