/*
 * Builds PlayListVM objects for Dagger from providers of an APIRepository and a
 * UserPreferencesRepository; unlike the other view model factories here, it needs no Context. The
 * providers are kept from construction. Each get call reads both providers and passes their values
 * to newInstance, which calls PlayListVM's constructor.
 */
package com.app.audio.screen.playlist;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayListVM_Factory implements Factory<PlayListVM> {
  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public PlayListVM_Factory(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public PlayListVM get() {
    // Every call returns a new PlayListVM and asks both providers again.
    return newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static PlayListVM_Factory create(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new PlayListVM_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * The API repository comes first, then preferences, in the order the PlayListVM constructor
   * takes them.
   */
  public static PlayListVM newInstance(APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new PlayListVM(apiRepository, userPreferencesRepository);
  }
}
