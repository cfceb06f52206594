/*
 * Gives the free membership start screen its dependency injection through Dagger Hilt. On attach
 * it wraps the context in a component context and injects once through FreeMembershipComponent.
 * getContext and the layout inflater both hand out that wrapper, and view models get Hilt's
 * default factory. The component manager is created lazily and only once, under a lock.
 */
package is.torratia.canary.fragments.setup.freetrial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.FragmentContextFixFlag;
import di.FreeMembershipComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import is.torratia.canary.fragments.setup.SetUpBaseFragment;

public abstract class Hilt_StartFreeMembershipFragment extends SetUpBaseFragment implements GeneratedComponentManager {
  public ContextWrapper componentContext;

  /**
   * Set when the wrapper is created, to the opposite of the context fix flag. It lets getContext
   * keep returning the wrapper after the fragment loses its base context.
   */
  public boolean isBaseContextAvailable;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean isInjected = false;

  @Override
  public Context getContext() {
    // Returns null when there is no base context and the wrapper may not outlive it, such as
    // before the first attach.
    if (super.getContext() == null && !isBaseContextAvailable) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  private void initComponentContext() {
    // Only the first call builds the wrapper, so later attaches keep it; onAttach(Activity) checks
    // that it still belongs to the same activity.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      isBaseContextAvailable = !FragmentContextFixFlag.isFragmentContextFixEnabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A wrapper from an earlier attach must belong to the same activity, otherwise checkState
    // throws.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // androidx forwards onAttach(Context) to onAttach(Activity), so both can run on one attach;
    // the isInjected guard keeps injection to one call.
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped for this fragment, not just the
    // activity's context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  /** Returns the component manager this fragment receives dependencies from. */
  public GeneratedComponentManager generatedComponentManager() {
    return componentManager();
  }

  /** Creates a component manager that is used by the fragment. **/
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManager() {
    // The volatile field with a second check inside the lock ensures two threads cannot each
    // create a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Injects dependencies into this fragment once. */
  public void inject() {
    if (!isInjected) {
      // The flag is set before injecting, so a second onAttach during injection does not inject
      // again.
      isInjected = true;
      ((FreeMembershipComponent) generatedComponent()).injectStartFreeMembershipFragment(
          UnsafeCasts.unsafeCast(this));
    }
  }
}
