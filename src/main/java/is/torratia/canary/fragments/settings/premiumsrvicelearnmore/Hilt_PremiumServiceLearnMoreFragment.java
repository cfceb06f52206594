/*
 * Provides the injection base for a settings fragment on top of SettingsFragment. On attach it
 * wraps the host context once and lazily creates a FragmentComponentManager. The concrete
 * PremiumServiceLearnMoreFragment is then bound through PremiumServiceLearnMoreBinder. The manager
 * is shared by getContext, the layout inflater and the default view model factory, and flags keep
 * repeated attaches from redoing any step.
 */
package is.torratia.canary.fragments.settings.premiumsrvicelearnmore;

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

import learnmoreinjector.PremiumServiceLearnMoreBinder;

public abstract class Hilt_PremiumServiceLearnMoreFragment extends SettingsFragment
    implements GeneratedComponentManager {
  public ContextWrapper contextWrapper;

  /**
   * Becomes the negation of the FragmentContextFixFlag check when the wrapper is first made. While
   * it stays false, getContext returns null whenever the base context is null.
   */
  public boolean isHiltContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  /**
   * The body runs only while contextWrapper is null, so the first base context seen decides the
   * wrapper for the life of the instance.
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
    // Lock-free read first, then a recheck under componentLock, so concurrent first callers still
    // end up sharing one manager.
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
   * Overridable factory for the manager, reached only through getComponentManager and at most once
   * per instance.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment= */ this);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initContext();
    // The wrapper is made before inject, so getContext returns it during binding.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  /**
   * Binds at most once; if the component does not implement PremiumServiceLearnMoreBinder, the
   * cast throws ClassCastException.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((PremiumServiceLearnMoreBinder) generatedComponent())
          .bind(
              UnsafeCasts.<PremiumServiceLearnMoreFragment>unsafeCast(this));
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
    // Fails with this message when a fragment that already has a wrapper is attached to a
    // different activity.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // After an earlier attach these calls find the wrapper set and injected true, and return
    // without effect.
    initContext();
    inject();
  }
}
