/*
 * Dagger Factory for DeviceRepository. It stores a RepositoryModule and a Context provider and
 * leaves all the work to the module's provideDeviceRepository.
 */
package app.repository;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDeviceRepositoryFactory implements Factory<DeviceRepository> {
  public final RepositoryModule module;

  public final Provider<Context> contextProvider;

  public ProvideDeviceRepositoryFactory(RepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves a fresh Context on each call and routes through provide, so the null check applies
   * here too; the module decides whether instances are shared.
   */
  @Override
  public DeviceRepository get() {
    return provide(module, contextProvider.get());
  }

  public static ProvideDeviceRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new ProvideDeviceRepositoryFactory(module, contextProvider);
  }

  public static DeviceRepository provide(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceRepository(context));
  }
}
