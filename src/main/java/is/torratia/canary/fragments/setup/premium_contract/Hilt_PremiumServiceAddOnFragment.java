/*
 * Supplies Hilt injection for a fragment built on BTLEBaseFragment, with fields filled through
 * PremiumServiceAddOnFragmentInjector. Control runs from either onAttach overload to
 * initComponentContext, then to inject, which asks generatedComponent and so the lazily built
 * FragmentComponentManager for the injector. The wrapper context made on first attach is then what
 * getContext returns and what the cloned layout inflater uses.
 */
package is.torratia.canary.fragments.setup.premium_contract;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.premiumaddon.PremiumServiceAddOnFragmentInjector;

import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import is.torratia.canary.fragments.setup.BTLEBaseFragment;

public abstract class Hilt_PremiumServiceAddOnFragment extends BTLEBaseFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Set on the first call to initComponentContext and kept for the fragment's lifetime; the null
   * test there makes later calls no-ops.
   */
  public ContextWrapper componentContext;

  /**
   * Read only by getContext; when true, the wrapper is returned even after the base context has
   * gone null.
   */
  public boolean contextInjected;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports null here unless contextInjected is set, rather than exposing a
    // wrapper built on the old context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initComponentContext();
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
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater in a wrapper means every view inflated through it sees the
    // component-aware context.
    return result.cloneInContext(
        FragmentComponentManager.createContextWrapper(result, this)
    );
  }

  public final FragmentComponentManager getComponentManager() {
    // The volatile field lets this first check run without the lock; the repeated check under
    // componentLock ensures only one manager is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager<Object> getGeneratedComponent() {
    return getComponentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public void inject() {
    // Marking injected before calling the injector makes repeated attach calls and reentry skip
    // injection.
    if (!injected) {
      injected = true;
      ((PremiumServiceAddOnFragmentInjector) generatedComponent()).injectPremiumServiceAddOnFragment(UnsafeCasts.<PremiumServiceAddOnFragment>unsafeCast(this));
    }
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Because the existing wrapper is never rebuilt, it must point at the activity being attached
    // now; a different activity fails this state check.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
