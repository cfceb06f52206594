/*
 * Wires SecurityFragment into Dagger Hilt injection on top of SettingsFragment. On attach, by
 * either overload, a context wrapper is built once and cached, and then the fragment is injected a
 * single time through the SecurityFragmentComponent from a lazily created
 * FragmentComponentManager. getContext and the cloned layout inflater both expose wrapped contexts
 * tied to that component. The ViewModel factory is routed through Hilt's fragment factory.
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

import di.SecurityFragmentComponent;
import is.torratia.canary.fragments.settings.SettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_SecurityFragment extends SettingsFragment implements GeneratedComponentManager {
    /**
     * The negation of FragmentContextFixFlag, recorded with the wrapper; when true, getContext
     * still returns the cached wrapper after the base context has become null.
     */
    public boolean contextFallback;
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper; later attaches reuse it, so it remains bound to the
     * original context.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFallback = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // The flag starts false, so before any attach a null base context yields null and no
        // wrapper is created around it.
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
        // The volatile field makes the unlocked read safe to publish, and re-checking under the
        // lock ensures only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns the same lazily created instance as getComponentManager.
     */
    public GeneratedComponentManager componentManager() {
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
        // Returning a clone leaves the framework inflater unchanged, while views from this
        // fragment use the FragmentComponentManager.c context.
        return inflaterClone.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflaterClone, this));
    }

    /**
     * Reached from both onAttach overloads. The flag flips before the component call, so a second
     * attach or a throwing inject is never retried. The cast assumes the component implements
     * SecurityFragmentComponent.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((SecurityFragmentComponent) generatedComponent()).injectSecurityFragment(UnsafeCasts.unsafeCast(this));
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
        // Passes on the first attach or on a re-attach to the same activity; a different activity
        // fails, since the cached wrapper and component belong to the first one.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
