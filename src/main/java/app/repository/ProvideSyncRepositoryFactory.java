/*
 * Supplies SyncRepository to Dagger. The module and Context provider are held as fields and
 * combined only when get is called.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSyncRepositoryFactory implements Factory<SyncRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvideSyncRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncRepository get() {
    return provide(module, contextProvider.get());
  }

  public static ProvideSyncRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvideSyncRepositoryFactory(module, contextProvider);
  }

  /**
   * Passes the result of the module's provideSyncRepository through checkNotNullFromProvides, so a
   * null result throws instead of returning; get always goes through here.
   */
  public static SyncRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncRepository(context));
  }
}
