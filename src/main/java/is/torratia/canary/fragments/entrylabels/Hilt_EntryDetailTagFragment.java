/*
 * Prepares an entry-detail tag fragment for injection. On attach it builds and caches a context
 * wrapper tied to this fragment, then hands the fragment once to EntryDetailTagFragmentInjector,
 * taken from the component that a lazily created manager supplies. Later getContext calls return
 * that same wrapper, and each layout inflater is cloned over a fresh wrapper. Injection depends on
 * attach running first, because the manager builds its component from the fragment's host.
 */
package is.torratia.canary.fragments.entrylabels;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import entrylabels.EntryDetailTagFragmentInjector;

public abstract class Hilt_EntryDetailTagFragment extends Fragment
    implements GeneratedComponentManager {
  /**
   * Stays null until the first attach or getContext call after the host context exists.
   */
  public ContextWrapper componentContext;

  /**
   * Holds the negation of the context-fix flag; while true, getContext returns the cached wrapper
   * even with no host context.
   */
  public boolean contextReady;

  /**
   * Volatile pairs with componentLock so only one manager is ever published.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Flipped before the injector call, so a failure there is not repeated on the next attach.
   */
  public boolean injected = false;

  public Hilt_EntryDetailTagFragment() {
    super();
  }

  public Hilt_EntryDetailTagFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    // Guard makes this idempotent: the wrapper and contextReady are fixed by the first call.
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
    // First null check avoids taking the lock once the manager exists; the second stops two
    // threads from each building one.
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
      // The cast needs the component to implement EntryDetailTagFragmentInjector, and the
      // unchecked cast of this needs the runtime class to be EntryDetailTagFragment.
      injected = true;
      ((EntryDetailTagFragmentInjector) generatedComponent()).injectEntryDetailTagFragment(UnsafeCasts.<EntryDetailTagFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: flag on, fragment detached, so super.getContext() is null and contextReady is
    // false, and null is returned; with the flag off, the old wrapper is returned.
    if (super.getContext() == null && !contextReady) {
        return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the superclass factory as the base for the Hilt fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built from the context that super.onAttach has just made available.
    ensureComponentContext();
    injectFragment();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A previously built wrapper must belong to the same activity; a fragment reattached to a new
    // activity fails here.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    // When both overloads fire for one attach, these calls do nothing the second time.
    ensureComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater is cloned over a new wrapper bound to this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, creating it on first call.
    return getComponentManager().generatedComponent();
  }
}
