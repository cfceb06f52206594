/*
 * Sets up injection for a settings fragment as an abstract base over SettingsFragment. Attach
 * wraps the base context in a fragment-bound wrapper, then asks a lazily created
 * FragmentComponentManager for its component. It binds the concrete GeofenceSizeFragment through
 * GeofenceSizeBinder. Context, inflater and default view model factory all route through that one
 * manager.
 */
package is.torratia.canary.fragments.settings.geofencesize;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.FragmentContextFixFlag;
import app.geofence.GeofenceSizeBinder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import is.torratia.canary.fragments.settings.SettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GeofenceSizeFragment extends SettingsFragment
    implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean isHiltContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * Runs its body once per instance; later base-context changes do not replace the first wrapper.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      isHiltContext = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context, null comes back only if isHiltContext is false; otherwise the existing
    // wrapper is returned.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked check covers the common case. The locked recheck stops two threads that both
    // saw null from creating two managers, and volatile publishes the finished one.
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

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone gets a wrapper tied to this fragment, so inflated views see its component while
    // the original inflater is left as it was.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  public void inject() {
    if (!injected) {
      // The flag is set before bind, so neither a second attach nor a retry after a throw from
      // bind binds twice.
      injected = true;
      ((GeofenceSizeBinder) generatedComponent())
          .bind(
              UnsafeCasts.<GeofenceSizeFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes while contextWrapper is null; afterwards it fails with this message if the instance
    // is attached to another activity.
    dagger.hilt.internal.Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    inject();
  }
}
