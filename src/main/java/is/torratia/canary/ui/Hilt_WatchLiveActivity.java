/*
 * Injects the watch-live screen's dependencies into this activity once its context becomes
 * available, using a lazily built ActivityComponentManager. The constructor registers a listener
 * that calls injectOnce, which casts the manager's component to WatchLiveInjector and passes this
 * activity, cast to WatchLiveActivity, for injection.
 */
package is.torratia.canary.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ui.WatchLiveInjector;

public abstract class Hilt_WatchLiveActivity extends BaseActivity implements GeneratedComponentManager<Object> {
   /**
    * Volatile so that the unlocked null check in getComponentManager sees a fully constructed
    * manager.
    */
   public volatile ActivityComponentManager component;
   public final Object componentLock = new Object();
   /**
    * Set before injecting, so any later context-available callback skips injection.
    */
   public boolean injected = false;

   public Hilt_WatchLiveActivity() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_WatchLiveActivity.this.injectOnce();
         }
      });
   }

   // Lazily creates the component manager with double-checked locking.
   public final ActivityComponentManager getComponentManager() {
      if (this.component == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            // Re-checked under the lock so that two threads that both saw null don't build two
            // managers.
            if (this.component == null) {
               this.component = this.createComponentManager();
            }
         }
      }

      return this.component;
   }

   public GeneratedComponentManager<Object> getGeneratedComponent() {
      return this.getComponentManager();
   }

   public ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   // Injects dependencies only the first time a context becomes available.
   public void injectOnce() {
      if (!this.injected) {
         this.injected = true;
         ((WatchLiveInjector)this.generatedComponent()).injectWatchLive(UnsafeCasts.<WatchLiveActivity>unsafeCast(this));
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hands the superclass factory to DefaultViewModelFactories, which returns the factory used
      // for this activity's ViewModels.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      // The first call creates the component manager.
      return this.getComponentManager().generatedComponent();
   }
}
