package is.torratia.canary.fragments.setup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.torvoza.a_2;

import injectors.AddADeviceFragment_GeneratedInjector;

import mb.b_2;
import mb.c_2;
import mb.d;

public abstract class Hilt_AddADeviceFragment extends SetUpBaseFragment implements b_2 {
  public volatile jb.f componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ContextWrapper componentContext;

  public boolean hasInjectedContext;

  private void ensureContextWrapper() {
    // The wrapper is built once, on first use. Later calls keep the first one.
    if (componentContext == null) {
      componentContext = jb.f.b(super.getContext(), this);
      hasInjectedContext = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach this returns null, unless hasInjectedContext was set when the wrapper was
    // built.
    if (super.getContext() == null && !hasInjectedContext) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ib.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context derived from this fragment instead of the plain inflater
    // context.
    return localInflater.cloneInContext(jb.f.c(localInflater, this));
  }

  /**
   * Get the component manager for this Fragment, creating it once with
   * double-checked locking.
   */
  public final jb.f getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public b_2 getComponentManagerInterface() {
    return getComponentManager();
  }

  public jb.f createComponentManager() {
    return new jb.f(this);
  }

  @Override
  public final Object z() {
    return getComponentManager().z();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so the two onAttach overloads inject only once per
      // instance.
      injected = true;
      ((AddADeviceFragment_GeneratedInjector) z()).onAddDevice(d.a(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedActivity = componentContext;
    // A second attach is accepted only when the existing wrapper belongs to the same activity.
    // Otherwise the check fails with the message below.
    c_2.c(wrappedActivity == null || jb.f.d(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }
}
