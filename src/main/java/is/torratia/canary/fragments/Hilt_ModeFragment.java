/*
 * Hilt injection base for a ModeFragment. It wraps the host context through
 * FragmentComponentManager and injects the instance once through the ModeFragmentInjector
 * component. Each onAttach overload runs ensureContext and then injectIfNeeded, so the wrapper
 * exists before injection. The injectionDone flag keeps a second attach call from injecting again.
 * getContext, the layout inflater and the default ViewModel factory hand out the wrapped or
 * Hilt-aware versions instead of Fragment's own. The component manager is built lazily, once,
 * under componentLock.
 */
package is.torratia.canary.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.FragmentContextFixFlag;

import app.injectors.ModeFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A fragment that should be injected with Dagger Hilt.
 */
public abstract class Hilt_ModeFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile, so a thread that skips the lock in getComponentManager still sees a fully set
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the first call here is what creates the manager.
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
        // Views inflated by this fragment get a cloned inflater whose context comes from FragmentComponentManager, not
        // the host inflater's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails only when a wrapper already exists for a different activity, that is, when this
        // instance is attached to a second activity. A first attach (wrapper null) or a re-attach
        // to the same activity passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            // Built once and then kept, so later attaches reuse it; that is why the check in
            // onAttach(Activity) compares the wrapper's activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasProvidedContext = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Nullable
    public ContextWrapper contextWrapper;
    /**
     * True only when FragmentContextFixFlag reports the fix off. In that case getContext keeps
     * returning the wrapper after the host context is gone; before the first attach it returns
     * null either way.
     */
    public boolean hasProvidedContext;

    @Override
    public Context getContext() {
        // Without the flag, a fragment whose host context is gone reports no context.
        if (super.getContext() == null && !hasProvidedContext) {
            return null;
        }
        // From here on the wrapper is returned, never the host context itself.
        ensureContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Fragment's own default factory is handed to DefaultViewModelFactories, and the factory
        // it returns is what this fragment offers.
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
            // Set before inject runs, so a later call from the other onAttach overload finds it
            // true and skips injection.
            injectionDone = true;
            ((ModeFragmentInjector) generatedComponent()).inject(UnsafeCasts.<ModeFragment>unsafeCast(this));
        }
    }

    public boolean injectionDone = false;

    public GeneratedComponentManager getGeneratedComponentManager() {
        return getComponentManager();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking so the component manager is created only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // createComponentManager can be overridden, and it runs at most once per
                    // instance because of the checks around it.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Constructs the Fragment using a layout file ID. See
     * {@link Fragment#Fragment(int)}
     */
    public Hilt_ModeFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Default constructor. See {@link Fragment#Fragment()}
     */
    public Hilt_ModeFragment() {
    }
}
