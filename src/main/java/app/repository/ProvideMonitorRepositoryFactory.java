/*
 * Dagger factory for MonitorRepository. get fetches a Context, then provide calls the module and
 * rejects a null result through checkNotNullFromProvides.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMonitorRepositoryFactory implements Factory<MonitorRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvideMonitorRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here, so two get calls mean two Context lookups and two calls to
   * provideMonitorRepository.
   */
  @Override
  public MonitorRepository get() {
    return provide(module, contextProvider.get());
  }

  public static ProvideMonitorRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvideMonitorRepositoryFactory(module, contextProvider);
  }

  public static MonitorRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMonitorRepository(context));
  }
}
