/*
 * Adds injection support to a help screen built on HeaderBaseDialogFragment, keeping its
 * view-binding type. The first attach creates a context wrapper bound to this fragment and then
 * passes the fragment once to GetHelpFragmentInjector from the component. The component comes from
 * a manager built once under componentLock. After that, getContext answers with the cached
 * wrapper, and onGetLayoutInflater clones the inflater over a new wrapper.
 */
package is.torratia.canary.fragments.get_help;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.help.GetHelpFragmentInjector;

import is.torratia.canary.fragments.HeaderBaseDialogFragment;

public abstract class Hilt_GetHelpFragment<VB extends ViewBinding> extends HeaderBaseDialogFragment<VB>
    implements GeneratedComponentManager {
  /**
   * Cached wrapper around the host context; created once by ensureComponentContext.
   */
  public ContextWrapper componentContext;

  /**
   * Set to the inverse of the context-fix flag when the wrapper is built; decides whether
   * getContext can answer without a host context.
   */
  public boolean contextReady;

  /**
   * Volatile so a manager built on one thread is seen whole by the unlocked read on another.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Marked before injecting, so a thrown injection is not attempted again.
   */
  public boolean injected = false;

  private void ensureComponentContext() {
    // Only the first call builds; both onAttach overloads can reach here for one attach.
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
    // Lazy, thread-safe creation: the lock is taken only while no manager exists.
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
      // The component has to implement GetHelpFragmentInjector, and this is cast unchecked to
      // GetHelpFragment, so the runtime class must be that type.
      injected = true;
      ((GetHelpFragmentInjector) generatedComponent()).injectGetHelpFragment(UnsafeCasts.<GetHelpFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null when there is no host context and the flag is on, or before the first attach.
    if (super.getContext() == null && !contextReady) {
        return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory rather than replacing it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapper creation waits for super.onAttach so the host context is set.
    ensureComponentContext();
    injectFragment();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattachment to a different activity than the one the existing wrapper was built on.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // A second pass through these calls is harmless: both steps are guarded.
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a wrapper bound to this fragment as their context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public final Object generatedComponent() {
    // Returns the manager's component, building the manager if needed.
    return getComponentManager().generatedComponent();
  }
}
