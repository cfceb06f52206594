/*
 * Wires MainNavigationFragment into Hilt. Attaching wraps the host context in a component context
 * and injects the fragment once through MainNavigationFragmentInjector, taken from a
 * FragmentComponentManager built on first use. Afterwards getContext returns the wrapper and
 * inflaters are cloned onto it. ViewModels come from Hilt's fragment factory layered over the
 * default one.
 */
package is.torratia.canary.fragments;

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

import app.injectors.MainNavigationFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MainNavigationFragment extends Fragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  /**
   * Stays false while the context fix flag is enabled, which makes getContext return null again
   * once the fragment detaches.
   */
  public boolean componentContextReady;

  public boolean injected = false;

  /**
   * Read without the lock on the fast path; volatile ensures that a thread never sees a half-built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public Hilt_MainNavigationFragment() {
  }

  public Hilt_MainNavigationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Lazily create the component ContextWrapper.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      // The first base context seen is the one wrapped for the fragment's lifetime.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextReady = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

  /**
   * Get the component manager for this instance to retrieve the correct component.
   */
  public final FragmentComponentManager getComponentManager() {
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
   * Create a new component manager for this instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Actually inject this fragment if it wasn't already injected.
   */
  public void injectOnce() {
    if (!injected) {
      // The flag flips before inject runs, so nested or repeated onAttach calls skip injection.
      injected = true;
      ((MainNavigationFragmentInjector) generatedComponent()).inject(UnsafeCasts.<MainNavigationFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // For example, before onAttach super.getContext() is null and no wrapper exists, so callers
    // get null rather than a wrapper around nothing.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Allows the first attach or a reattach to the same activity; any other activity fails the
    // check.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext keeps the inflater's settings while swapping in the component wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
