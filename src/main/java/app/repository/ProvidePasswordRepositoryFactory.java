/*
 * Dagger factory supplying PasswordRepository. Each get reads the current Context from
 * contextProvider and asks the module's providePasswordRepository for an instance.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePasswordRepositoryFactory implements Factory<PasswordRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvidePasswordRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PasswordRepository get() {
    return provide(module, contextProvider.get());
  }

  public static ProvidePasswordRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvidePasswordRepositoryFactory(module, contextProvider);
  }

  /**
   * A null from the module is rejected with an exception, so get never hands out null. Whether the
   * instance is new each time is up to the module.
   */
  public static PasswordRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePasswordRepository(context));
  }
}
