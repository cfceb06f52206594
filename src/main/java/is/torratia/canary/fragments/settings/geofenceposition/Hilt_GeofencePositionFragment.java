/*
 * Gives a settings fragment its injection setup by extending SettingsFragment. Both onAttach
 * overloads wrap the host context, then bind the concrete GeofencePositionFragment through
 * GeofencePositionBinder. The binder comes from the component held by a lazily built
 * FragmentComponentManager. The injected flag and the null check on contextWrapper make repeat
 * calls no-ops, and the same manager serves the context, inflater and view model factory.
 */
package is.torratia.canary.fragments.settings.geofenceposition;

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

import positioninjector.GeofencePositionBinder;

public abstract class Hilt_GeofencePositionFragment extends SettingsFragment
    implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * False until initContext runs; after that it is the negation of the FragmentContextFixFlag
   * check. getContext uses it to choose between returning null and returning the cached wrapper.
   */
  public boolean isHiltContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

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
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base factory is handed to Hilt's fragment factory, and the result becomes the default
    // for view models requested from this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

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
   * Overridable; getComponentManager calls it at most once per instance, under componentLock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The wrapper is created before inject, so getContext already returns it while members are
    // bound.
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  /**
   * The component must implement GeofencePositionBinder, or the cast inside throws
   * ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((GeofencePositionBinder) generatedComponent())
          .bind(
              UnsafeCasts.<GeofencePositionFragment>unsafeCast(this));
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
    // Rejects attaching the same instance to a second activity. The check passes while
    // contextWrapper is null and otherwise needs the wrapper's activity to match.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContext();
    inject();
  }
}
