/*
 * Connects ProfileFragment to Dagger Hilt injection on top of SettingsFragment. Either onAttach
 * overload builds a cached context wrapper and then injects once, through the
 * ProfileFragmentComponent taken from a FragmentComponentManager that is created on first use.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so the fragment's code and its
 * inflated views reach the same component. The default ViewModel factory is passed through Hilt's
 * fragment factory. generatedComponent and injection depend on the manager, and
 * getComponentManager creates it when first needed.
 */
package is.torratia.canary.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import di.ProfileFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ProfileFragment extends SettingsFragment implements GeneratedComponentManager {
    /**
     * Holds the negation of FragmentContextFixFlag, set when the wrapper is built; while true,
     * getContext keeps returning the cached wrapper even after the base context is gone.
     */
    public boolean contextFallback;
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is built once and every later call reuses it, including a second attach, so it
     * stays tied to the first context seen.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFallback = !FragmentContextFixFlag
                    .isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach this flag is still false, so a fragment with no base context
        // returns null instead of wrapping a null context.
        if (super.getContext() == null && !contextFallback) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public GeneratedComponentManager getGeneratedComponentManager() {
        return getComponentManager();
    }

    /**
     * Creates a new manager for the fragment component.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflaterClone = super.onGetLayoutInflater(savedInstanceState);
        // The clone is returned, not the original inflater, so views inflated here get the context
        // from FragmentComponentManager.c.
        return inflaterClone.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflaterClone, this));
    }

    /**
     * Both onAttach overloads call this. The flag is set before the component call, so injection
     * is tried at most once per instance, even if it throws. The cast requires the manager's
     * component to implement ProfileFragmentComponent.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((ProfileFragmentComponent) generatedComponent()).injectProfileFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @SuppressWarnings("deprecation")
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to a different activity fails here, because the cached wrapper and the
        // component stay bound to the first activity; re-attaching to the same activity passes.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
