package is.torratia.canary.fragments.upsell.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import is.torratia.canary.fragments.promonitoring.BottomModalBaseDialog;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import upsell.checkout.CheckoutConfirmationListener;

/** Hilt base class that wraps the dialog context and injects {@link CheckoutConfirmationDialog} on attach. */
public abstract class Hilt_CheckoutConfirmationDialog extends BottomModalBaseDialog
    implements GeneratedComponentManager {
  /**
   * Wrapper that getContext() returns in place of the host context; null until the first attach or
   * getContext() call, then never replaced.
   */
  public ContextWrapper componentContext;

  // True when the getContext() fix is disabled; getContext() then wraps even without a base context.
  public boolean superContextReady;

  /** Holder of the generated fragment component, created on first use. */
  public volatile FragmentComponentManager componentManager;

  /** Lock for the double-checked creation in getComponentManager(). */
  public final Object componentManagerLock = new Object();

  /**
   * Makes inject() one-shot, since both onAttach overloads can run for one attach.
   */
  public boolean injected = false;

  /**
   * Only the first call builds the wrapper, and superContextReady is read from that same base
   * context.
   */
  private void ensureComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.superContextReady = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it once on first use. */
  public final FragmentComponentManager getComponentManager() {
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        // Rechecked under the lock so threads that both passed the first check create only one
        // manager.
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /** Creates a new component manager for this dialog; {@link #getComponentManager()} calls it once. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects the dialog once; called from both onAttach overloads. */
  public void inject() {
    if (!injected) {
      // Set before onConfirmationReady is called, so a call that throws is not repeated.
      injected = true;
      ((CheckoutConfirmationListener) generatedComponent()).onConfirmationReady(UnsafeCasts.<CheckoutConfirmationDialog>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Without a base context there is nothing to wrap, unless the fix is disabled
    if (super.getContext() == null && !superContextReady) {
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
    // Super runs first so super.getContext() is set before the wrapper is built around it.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater see the component wrapper, not the bare host context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Fallback for hosts that only call onAttach(Activity); fails if the dialog is attached again
   * to a different activity.
   */
  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Must run before ensureComponentContext(), which keeps any existing wrapper; otherwise a
    // wrapper built for an earlier activity would be reused silently.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }
}
