/*
 * Attaches dependency injection to a settings fragment as an abstract base over SettingsFragment.
 * On attach it wraps the host context once and lazily builds one FragmentComponentManager. It then
 * passes the concrete GeofenceFragment to the component's GeofenceBinder at most once. That single
 * manager also backs getContext, the layout inflater and the default view model factory.
 */
package is.torratia.canary.fragments.settings.geofence;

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

import is.torratia.canary.fragments.settings.SettingsFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import geofenceinjector.GeofenceBinder;

public abstract class Hilt_GeofenceFragment extends SettingsFragment
    implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  public boolean isHiltContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before bind runs, so a repeated attach, or a retry after bind throws, never binds again.
   */
  public boolean injected = false;

  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      isHiltContext = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only while isHiltContext is false, as it is before initContext first runs
    // or when the flag check reports enabled. Once it is true, the cached wrapper is returned even
    // with no base context.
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
    if (componentManager == null) {
      // The second null check under componentLock stops two threads that both saw null from
      // building two managers. The volatile field makes the published manager visible to readers
      // that skip the lock.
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
    // Only the clone is rewrapped, so views inflated for this fragment get a context tied to its
    // component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((GeofenceBinder) generatedComponent())
          .bind(
              UnsafeCasts.<GeofenceFragment>unsafeCast(this));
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
    // Passes while contextWrapper is still null, and fails with this message when the same
    // instance is later attached to a different activity.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    inject();
  }
}
