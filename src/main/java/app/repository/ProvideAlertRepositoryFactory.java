/*
 * Dagger factory that builds an AlertRepository on demand: each get asks contextProvider for a
 * Context and passes it to the module's provideAlertRepository.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAlertRepositoryFactory implements Factory<AlertRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvideAlertRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertRepository get() {
    return provide(module, contextProvider.get());
  }

  public static ProvideAlertRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvideAlertRepositoryFactory(module, contextProvider);
  }

  /**
   * Static path shared with get. checkNotNullFromProvides throws if the module returns null, and
   * nothing is cached, so every call reaches the module again.
   */
  public static AlertRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAlertRepository(context));
  }
}
