/*
 * Adapts RepositoryModule.providePlaceRepository to Dagger's Factory interface, with the Context
 * taken lazily from contextProvider.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePlaceRepositoryFactory implements Factory<PlaceRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvidePlaceRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call requests a Context and calls the module anew, then applies the non-null check in
   * provide.
   */
  @Override
  public PlaceRepository get() {
    return provide(module, contextProvider.get());
  }

  /**
   * Static builder matching the constructor; nothing is resolved at creation.
   */
  public static ProvidePlaceRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvidePlaceRepositoryFactory(module, contextProvider);
  }

  public static PlaceRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaceRepository(context));
  }
}
