/*
 * Creates FavoriteVM objects for Dagger, holding one Provider for each constructor argument. Each
 * get() asks both providers for a value and passes the results to newInstance, which calls the
 * FavoriteVM constructor. create() is the static way to build the factory, and the factory keeps
 * no other state.
 */
package com.app.audio.screen.favourites;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteVM_Factory implements Factory<FavoriteVM> {
  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public FavoriteVM_Factory(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public FavoriteVM get() {
    // Dependencies are fetched on each call rather than stored, so each binding's scope decides
    // whether FavoriteVM instances share them; the argument order follows the FavoriteVM
    // constructor.
    return newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static FavoriteVM_Factory create(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new FavoriteVM_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static FavoriteVM newInstance(APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new FavoriteVM(apiRepository, userPreferencesRepository);
  }
}
