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

import app.injectors.VerifyPhoneFragmentInjector;

import is.torratia.canary.fragments.settings.SettingsFragment;

import mb.b_2;
import mb.c_2;
import mb.d;

/**
 * A fragment that should be injected with Dagger Hilt.
 */
public abstract class Hilt_VerifyPhoneFragment extends SettingsFragment
        implements b_2 {
    /**
     * Without volatile, the double-checked locking below could hand another thread a partly built
     * manager.
     */
    public volatile jb.f componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object z() {
        return getComponentManager().z();
    }

    /**
     * Shares its steps with the Activity overload; guards make the second of the two calls a
     * no-op.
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
        // Views inflated here use a cloned inflater with the context from jb.f.c.
        return inflater.cloneInContext(jb.f.c(inflater, this));
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // True on first attach or when re-attaching to the matching activity; a different activity
        // fails with this message.
        c_2.c(contextWrapper == null || jb.f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    /**
     * Idempotent: the wrapper and hasProvidedContext are fixed by the first call.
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
        // The wrapper is what callers receive, not the host context.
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
            // Marked done before injecting, so injection happens at most once even if it throws.
            injectionDone = true;
            ((VerifyPhoneFragmentInjector) z()).inject((VerifyPhoneFragment) d.a(this));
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
