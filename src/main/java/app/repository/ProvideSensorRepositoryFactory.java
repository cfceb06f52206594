/*
 * Produces SensorRepository for Dagger by calling the module's provideSensorRepository with a
 * Context drawn from contextProvider when get runs.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSensorRepositoryFactory implements Factory<SensorRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvideSensorRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SensorRepository get() {
    return provide(module, contextProvider.get());
  }

  public static ProvideSensorRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvideSensorRepositoryFactory(module, contextProvider);
  }

  /**
   * Used by get and by direct callers. A null from the module becomes an exception rather than a
   * null return, and this class caches nothing.
   */
  public static SensorRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSensorRepository(context));
  }
}
