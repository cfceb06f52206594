/*
 * A context wrapper tied to this dialog is created on the first attach, after the host context
 * exists, and is cached for later getContext calls. Injection then runs through TorvaTraInjector,
 * obtained from a component manager that is built lazily and guarded by componentLock. Layout
 * inflation is cloned over a fresh fragment-bound wrapper, so inflated views resolve through the
 * same component.
 */
package is.torratia.canary.fragments.torvatra;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.torvatra.TorvaTraInjector;

import is.torratia.canary.fragments.promonitoring.BottomModalBaseDialog;

/**
 * Gives TorvaTraBottomDialog a component-aware context and injects it once on attach. The
 * concrete class must be TorvaTraBottomDialog, because injection casts this to it.
 */
public abstract class Hilt_TorvaTraBottomDialog extends BottomModalBaseDialog
    implements GeneratedComponentManager {
  /**
   * Null before the first attach; afterwards this same wrapper is returned by getContext.
   */
  public ContextWrapper componentContext;

  /**
   * Inverse of the context-fix flag; when true, getContext keeps answering after the host context
   * is cleared.
   */
  public boolean contextReady;

  /**
   * Volatile so the double-checked read in getComponentManager never sees a half-built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before the injector runs, so a throwing injection is not repeated.
   */
  public boolean injected = false;

  private void ensureComponentContext() {
    // Second and later calls return at once, keeping the first wrapper and flag value.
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
    // Takes the lock only while no manager exists, and checks again inside it so just one is
    // built.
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
      // The component has to implement TorvaTraInjector, or the cast throws.
      injected = true;
      ((TorvaTraInjector) generatedComponent()).injectDialog(UnsafeCasts.<TorvaTraBottomDialog>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Detached with the flag on gives null; detached with the flag off gives the cached wrapper.
    if (super.getContext() == null && !contextReady) {
        return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory stays as the base that the Hilt factory wraps.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Placed after super.onAttach because the wrapper is built from the host context.
    ensureComponentContext();
    injectFragment();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper made for a different activity means the dialog survived into a new host; that
    // fails here.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // Both steps are guarded, so if both overloads run, injection still happens once.
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper over the inflater, bound to this dialog.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public final Object generatedComponent() {
    // Lazily creates the manager, then returns its component.
    return getComponentManager().generatedComponent();
  }
}
