/*
 * Creates MostPlayedSongsVM objects for Dagger: the factory keeps only a provider for
 * APIRepository, and each get call resolves that provider and passes the result to newInstance,
 * which calls the constructor.
 */
package com.app.audio.screen.mostplayedsongs;

import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MostPlayedSongsVM_Factory implements Factory<MostPlayedSongsVM> {
  private final Provider<APIRepository> apiRepositoryProvider;

  public MostPlayedSongsVM_Factory(Provider<APIRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public MostPlayedSongsVM get() {
    return newInstance(apiRepositoryProvider.get());
  }

  public static MostPlayedSongsVM_Factory create(
      Provider<APIRepository> apiRepositoryProvider) {
    return new MostPlayedSongsVM_Factory(apiRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a resolved repository can build the view model without
   * a factory instance.
   */
  public static MostPlayedSongsVM newInstance(APIRepository apiRepository) {
    return new MostPlayedSongsVM(apiRepository);
  }
}
