/*
 * Injects SetupFragmentStackActivity's dependencies, in the same way for an activity built on
 * BaseBTLEActivity. Constructing the activity registers a context-available listener. Once the
 * context exists, injectActivity casts the generated component to SetupStackInjector and calls
 * injectSetupStack with this activity. The component is obtained from a single
 * ActivityComponentManager, which is created on first use under componentManagerLock.
 */
package is.torratia.canary.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ui.SetupStackInjector;

/**
 * Base of SetupFragmentStackActivity, in the form Hilt generates for an @AndroidEntryPoint activity; injection runs
 * once, when the context becomes available.
 */
public abstract class Hilt_SetupFragmentStackActivity extends BaseBTLEActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so that the fast-path null check outside the lock is sound.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_SetupFragmentStackActivity() {
    // Running this from the constructor means the listener is in place before the context first
    // becomes available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Only getComponentManager calls this, and at most once per activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public void injectActivity() {
    // After the first run, later calls do nothing.
    if (!injected) {
      injected = true;
      ((SetupStackInjector) generatedComponent()).injectSetupStack(UnsafeCasts.<SetupFragmentStackActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
