/*
 * Supplies MediaRepository to Dagger by passing a Context from contextProvider to
 * RepositoryModule.provideMediaRepository.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideMediaRepositoryFactory implements Factory<MediaRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvideMediaRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaRepository get() {
    return provide(module, contextProvider.get());
  }

  /**
   * Equivalent to the constructor: it only stores both arguments and calls neither, so no Context
   * is requested until get runs.
   */
  public static ProvideMediaRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvideMediaRepositoryFactory(module, contextProvider);
  }

  /**
   * A null from the module throws here instead of being returned.
   */
  public static MediaRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaRepository(context));
  }
}
