package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds HistoryRepository through the module (the one repository RepositoryModule provides
 * without a factory of its own; this factory keeps its first name).
 */
public final class ProvideViewModelFactoryFactory implements Factory<HistoryRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvideViewModelFactoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HistoryRepository get() {
    // A Context is requested on every call and nothing is cached here, so each get() calls the
    // module again.
    return provide(module, contextProvider.get());
  }

  public static ProvideViewModelFactoryFactory create(RepositoryModule module, Provider<Context> contextProvider) {
    return new ProvideViewModelFactoryFactory(module, contextProvider);
  }

  public static HistoryRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryRepository(context));
  }
}
