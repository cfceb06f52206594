package is.torratia.canary.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import injection.ActivityComponent;

import app.hilt.a_2;

import mb.b_2;
import mb.d;

/**
 * Base of EntryDetailActivity; injection runs once, when the context becomes available, before the
 * subclass uses its injected fields.
 */
public abstract class Hilt_EntryDetailActivity extends BaseActivity implements b_2 {
  public volatile a_2 componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_EntryDetailActivity() {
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

  /**
   * Gets the component manager that manages components/dependencies in the scope defined by this class.
   */
  public final a_2 getComponentManager() {
    // Double-checked locking: the volatile field publishes the manager, and the lock ensures only
    // one is created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object z() {
    return getComponentManager().z();
  }

  public b_2 getActivityComponent() {
    return getComponentManager();
  }

  public a_2 createComponentManager() {
    return new a_2(this);
  }

  public void injectActivity() {
    // The flag makes injection run once even if the context listener fires again.
    if (!injected) {
      injected = true;
      ((ActivityComponent) z()).inject((EntryDetailActivity) d.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ib.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
