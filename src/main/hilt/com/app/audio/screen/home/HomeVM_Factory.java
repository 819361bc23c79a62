/*
 * Builds HomeVM objects for Dagger from two stored Providers, one for APIRepository and one for
 * UserPreferencesRepository. get() pulls a value from each provider and forwards them to
 * newInstance, which calls the HomeVM constructor. create() is the static constructor path, and
 * the factory holds no other state.
 */
package com.app.audio.screen.home;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeVM_Factory implements Factory<HomeVM> {
  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public HomeVM_Factory(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public HomeVM get() {
    // The providers are read on every call instead of once, so sharing of dependencies between
    // HomeVM instances depends on each binding's scope; the argument order must match HomeVM's
    // constructor.
    return newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static HomeVM_Factory create(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new HomeVM_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static HomeVM newInstance(APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new HomeVM(apiRepository, userPreferencesRepository);
  }
}
