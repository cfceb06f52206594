/*
 * Base for PremiumServiceDevicesFragment that adds Hilt dependency injection to the fragment. On
 * attach the host context is wrapped once and the fragment is injected through its component, with
 * the injected flag limiting this to a single injection. getContext and onGetLayoutInflater return
 * the wrapped context, so code and inflated views use the fragment's component. The view-model
 * factory is routed through Hilt's fragment factory. The cast in injectFragment requires the
 * instance to be a PremiumServiceDevicesFragment.
 */
package is.torratia.canary.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import di.PremiumServiceDevicesFragment_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_PremiumServiceDevicesFragment extends SettingsFragment
    implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  /**
   * Set from FragmentContextFixFlag when the wrapper is first built. While false, getContext
   * returns null once the host context is gone.
   */
  public boolean hostContextAvailable;

  /**
   * Volatile so that the double-checked locking in getComponentManager publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  private void initComponentContext() {
    // The wrapper is created on the first call only. Later attaches reuse it, which is why
    // onAttach(Activity) checks that the activity is unchanged.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hostContextAvailable = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached, this returns null unless hostContextAvailable is true; then it returns the
    // wrapper created on the earlier attach.
    if (super.getContext() == null && !hostContextAvailable) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking means repeat calls take no lock, and the recheck under
    // componentManagerLock keeps the manager to one instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  // Returns the generated component; only available once the fragment is attached.
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached to a different activity, since the cached wrapper would
    // still point at the old one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A clone with a wrapped context lets views inflated for this fragment reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public void injectFragment() {
    // Setting the flag before injecting means a second onAttach overload running for the same
    // attach does not inject again.
    if (!injected) {
      injected = true;
      ((PremiumServiceDevicesFragment_GeneratedInjector) this.generatedComponent()).injectPremiumServiceDevicesFragment((PremiumServiceDevicesFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
