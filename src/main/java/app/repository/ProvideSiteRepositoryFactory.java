/*
 * Dagger Factory binding SiteRepository to RepositoryModule.provideSiteRepository; the Context is
 * fetched from contextProvider only when get runs.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSiteRepositoryFactory implements Factory<SiteRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvideSiteRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each get makes one Context lookup and one module call, and the result passes the non-null
   * check in provide before it is returned.
   */
  @Override
  public SiteRepository get() {
    return provide(module, contextProvider.get());
  }

  public static ProvideSiteRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvideSiteRepositoryFactory(module, contextProvider);
  }

  public static SiteRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideSiteRepository(context));
  }
}
