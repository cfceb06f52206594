/*
 * Gives a forgot-password screen built on HeaderBaseFragment access to its dependency component.
 * On attach it caches a context wrapper bound to this fragment, then passes the fragment once to
 * ForgotPasswordFragmentInjector. The component comes from a manager created lazily under
 * componentLock and shared by injectFragment and generatedComponent(). getContext and
 * onGetLayoutInflater route context lookups and inflation through wrappers tied to this fragment.
 */
package is.torratia.canary.fragments.login.forgotpassword;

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

import is.torratia.canary.fragments.HeaderBaseFragment;

import login.ForgotPasswordFragmentInjector;

public abstract class Hilt_ForgotPasswordFragment<VB extends ViewBinding> extends HeaderBaseFragment<VB>
    implements GeneratedComponentManager {
  /**
   * Built on first need from the host context and never replaced afterwards.
   */
  public ContextWrapper componentContext;

  /**
   * False while the context-fix flag is on, so a detached fragment's getContext yields null; true
   * keeps the old wrapper available.
   */
  public boolean contextReady;

  /**
   * Published with double-checked locking, hence volatile.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set first so that repeated attaches, or an injection that throws, do not inject again.
   */
  public boolean injected = false;

  private void ensureComponentContext() {
    // Idempotent: only the first call builds the wrapper and reads the flag.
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
    // The unlocked check is a fast path; the locked check is what guarantees a single manager.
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
      // The cast requires the component to implement ForgotPasswordFragmentInjector; the unchecked
      // cast of this requires the runtime class to be ForgotPasswordFragment.
      injected = true;
      ((ForgotPasswordFragmentInjector) generatedComponent()).injectForgotPasswordFragment(UnsafeCasts.<ForgotPasswordFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only with no host context and contextReady false, for example before the
    // first attach.
    if (super.getContext() == null && !contextReady) {
        return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed on as the base for the Hilt factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Order matters: super.onAttach supplies the host context that the wrapper wraps.
    ensureComponentContext();
    injectFragment();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper tied to another activity means reattachment to a new host, which fails this check.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // Guarded calls, so running both onAttach overloads injects only once.
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater itself, not the host context, in a fragment-bound wrapper before cloning.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public final Object generatedComponent() {
    // First use builds the manager, then its component is returned.
    return getComponentManager().generatedComponent();
  }
}
