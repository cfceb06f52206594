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

import mb.b_2;
import mb.c_2;
import mb.d;

public abstract class Hilt_SecurityFragment extends SettingsFragment implements b_2 {
    public boolean contextFallback;
    public volatile jb.f componentManager;
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Runs only while no context is cached. The fallback flag is read from the same super context,
     * so both stay tied to the first attach.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = jb.f.b(super.getContext(), this);
            contextFallback = fb.a_2
                    .a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null when unattached and no fallback applies. Otherwise it returns the cached
        // context, creating it here if needed.
        if (super.getContext() == null && !contextFallback) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ib.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final jb.f getComponentManager() {
        // Lazy creation under componentLock. The volatile field plus the re-check inside the lock
        // give exactly one manager even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public b_2 generatedComponent() {
        return getComponentManager();
    }

    /**
     * Creates a new manager for the fragment component.
     */
    public jb.f createComponentManager() {
        return new jb.f(this);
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
        // fragment use the jb.f.c context.
        return inflaterClone.cloneInContext(
                jb.f.c(inflaterClone, this));
    }

    /**
     * Both onAttach overloads may run for one attach. The flag is set first, so
     * injectSecurityFragment is called only once.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((SecurityFragmentComponent) z()).injectSecurityFragment(d.a(this));
        }
    }

    @Override
    public final Object z() {
        return getComponentManager().z();
    }

    @Override
    @SuppressWarnings("deprecation")
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition accepts a first attach or the same activity again. The cached
        // componentContext is not replaced, so a different activity is rejected here.
        c_2.c(componentContext == null
                        || jb.f.d(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
