/*
 * Dagger factory for StorageInfo, built like the repositories here: get obtains a Context and
 * provide forwards it to provideStorageInfo.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStorageInfoFactory implements Factory<StorageInfo> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvideStorageInfoFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StorageInfo get() {
    return provide(module, contextProvider.get());
  }

  public static ProvideStorageInfoFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvideStorageInfoFactory(module, contextProvider);
  }

  /**
   * Throws through checkNotNullFromProvides when the module returns null. No StorageInfo is
   * stored, so repeated get calls reach the module each time.
   */
  public static StorageInfo provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorageInfo(context));
  }
}
