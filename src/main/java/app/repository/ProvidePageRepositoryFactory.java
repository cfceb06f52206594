/*
 * Builds the PageRepository from the repository2 package through RepositoryModule, using a Context
 * pulled from contextProvider on each get.
 */
package app.repository;

import android.content.Context;

import app.repository2.PageRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePageRepositoryFactory implements Factory<PageRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvidePageRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PageRepository get() {
    return provide(module, contextProvider.get());
  }

  /**
   * Stores the module and provider only; neither is touched until get.
   */
  public static ProvidePageRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvidePageRepositoryFactory(module, contextProvider);
  }

  /**
   * Can be called without a factory instance. checkNotNullFromProvides turns a null from
   * providePageRepository into an exception.
   */
  public static PageRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePageRepository(context));
  }
}
