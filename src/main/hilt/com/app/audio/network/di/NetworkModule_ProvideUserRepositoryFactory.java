/*
 * Supplies the APIRepository binding. get() obtains an APIRepositoryImpl from its provider and
 * passes it to NetworkModule.INSTANCE.provideUserRepository, whose non-null result is what callers
 * of the interface receive.
 */
package com.app.audio.network.di;

import com.app.audio.network.repository.APIRepository;
import com.app.audio.network.repository.APIRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserRepositoryFactory implements Factory<APIRepository> {
  /**
   * Provider of the concrete APIRepositoryImpl; the module method turns it into the APIRepository
   * that get() returns.
   */
  private final Provider<APIRepositoryImpl> userRepositoryProvider;

  public NetworkModule_ProvideUserRepositoryFactory(
      Provider<APIRepositoryImpl> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public APIRepository get() {
    return provideUserRepository(userRepositoryProvider.get());
  }

  public static NetworkModule_ProvideUserRepositoryFactory create(
      Provider<APIRepositoryImpl> userRepositoryProvider) {
    return new NetworkModule_ProvideUserRepositoryFactory(userRepositoryProvider);
  }

  public static APIRepository provideUserRepository(APIRepositoryImpl userRepository) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserRepository(userRepository));
  }
}
