/*
 * Wires a dashboard fragment into dependency injection. The first attach wraps the host context in
 * a wrapper bound to this fragment, then passes the fragment once to the lazily built component
 * through DashboardCallback. getContext and onGetLayoutInflater hand out that wrapper, or a new
 * wrapper over the inflater, so lookups and inflated views go through the fragment's component.
 * One component manager, created under a lock, serves both injection and generatedComponent().
 */
package is.torratia.canary.fragments.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.dashboard.callbacks.DashboardCallback;

public abstract class Hilt_DashboardFragment extends Fragment
    implements GeneratedComponentManager {
  /**
   * Null until ensureComponentContext first runs, then kept for the fragment's life.
   */
  public ContextWrapper componentContext;

  /**
   * True only when the context-fix flag is off; getContext then keeps returning the wrapper after
   * the host context is gone.
   */
  public boolean contextReady;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager from
   * another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injection call, so an injection that throws is not retried on a later attach.
   */
  public boolean injected = false;

  public Hilt_DashboardFragment() {
    super();
  }

  public Hilt_DashboardFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    // Built only once; a second attach reuses the first wrapper.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextReady = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

  /**
   * Get the FragmentComponentManager which manages
   * the creation of Hilt-generated components.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the first caller to find null builds the manager, and later callers
    // skip the lock.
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
   * Creates a new component manager of type {@link FragmentComponentManager}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectFragment() {
    // Check to ensure injection is only done once
    if (!injected) {
      // The component must implement DashboardCallback or the cast throws; this is passed as a
      // DashboardFragment without a check, so the runtime class must be one.
      injected = true;
      ((DashboardCallback) generatedComponent()).onDashboardShown(UnsafeCasts.<DashboardFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before any attach both checks hold and null comes back; after detach, null comes back only
    // while contextReady is false.
    if (super.getContext() == null && !contextReady) {
        return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to the Hilt fragment factory as the base it wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach so the host context exists when the wrapper is built.
    ensureComponentContext();
    injectFragment();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper already exists for a different activity, as with a fragment kept across
    // activity recreation.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // If both onAttach overloads run for one attach, the null check and the injected flag make the
    // second a no-op.
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper bound to this fragment, so inflated views get the
    // fragment's context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public final Object generatedComponent() {
    // Builds the manager on first use; injectFragment reaches this during attach.
    return getComponentManager().generatedComponent();
  }
}
