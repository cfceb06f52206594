/*
 * Dagger factory for PlanRepository. create or the constructor keeps the module and a Context
 * provider, and get combines them through provide.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePlanRepositoryFactory implements Factory<PlanRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvidePlanRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlanRepository get() {
    return provide(module, contextProvider.get());
  }

  public static ProvidePlanRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvidePlanRepositoryFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides makes a null from providePlanRepository throw, so get either returns
   * a PlanRepository or fails. No result is kept between calls.
   */
  public static PlanRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlanRepository(context));
  }
}
