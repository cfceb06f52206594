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

import app.torvoza.a_2;

import app.injectors.VerifyCodeFragmentInjector;

import is.torratia.canary.fragments.settings.SettingsFragment;

import mb.b_2;
import mb.c_2;
import mb.d;

/**
 * A fragment that should be injected with Dagger Hilt.
 */
public abstract class Hilt_VerifyCodeFragment extends SettingsFragment
        implements b_2 {
    /**
     * Volatile is required for the double-checked locking in getComponentManager to publish a
     * fully constructed manager.
     */
    public volatile jb.f componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object z() {
        return getComponentManager().z();
    }

    /**
     * This and the Activity overload may both fire; the null check and injectionDone flag make the
     * repeat harmless.
     */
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
        // Inflation goes through a clone whose context is supplied by jb.f.c.
        return inflater.cloneInContext(jb.f.c(inflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach or when the activity matches the one derived from the existing
        // wrapper; anything else fails with this message.
        c_2.c(contextWrapper == null || jb.f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    /**
     * Runs its body only once; the first wrapper and flag stay for the fragment's lifetime.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = jb.f.b(super.getContext(), this);
            hasProvidedContext = a_2.a(super.getContext());
        }
    }

    @Nullable
    public ContextWrapper contextWrapper;
    public boolean hasProvidedContext;

    @Override
    public Context getContext() {
        // Without the flag, a fragment whose host context is gone reports no context.
        if (super.getContext() == null && !hasProvidedContext) {
            return null;
        }
        ensureContext();
        // Returns the wrapper rather than the host context.
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ib.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public jb.f createComponentManager() {
        return new jb.f(this);
    }

    /**
     * Ensures that injection has been performed.
     */
    public void injectIfNeeded() {
        if (!injectionDone) {
            // Flag first: a second onAttach or re-entry cannot inject again, and a failed
            // injection is not repeated.
            injectionDone = true;
            ((VerifyCodeFragmentInjector) z()).inject((VerifyCodeFragment) d.a(this));
        }
    }

    public boolean injectionDone = false;

    public b_2 getGeneratedComponentManager() {
        return getComponentManager();
    }

    public final jb.f getComponentManager() {
        // Double-checked locking so the component manager is created only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
