package is.torratia.canary.fragments.upsell;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import upsell.MembershipUpsellInjector;
import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import is.torratia.canary.fragments.settings.SettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base class that wraps the fragment context and injects {@link MembershipUpsellFragment} on attach. */
public abstract class Hilt_MembershipUpsellFragment extends SettingsFragment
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

  /** Creates a new component manager for this fragment; {@link #getComponentManager()} calls it once. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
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

  /** Injects the fragment once; called from both onAttach overloads. */
  public void inject() {
    if (!injected) {
      // Set before injecting, so an injection that throws is not retried.
      injected = true;
      ((MembershipUpsellInjector) generatedComponent()).injectMembershipUpsellFragment(UnsafeCasts.<MembershipUpsellFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Fallback for hosts that only call onAttach(Activity); fails if the fragment is attached again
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
