/*
 * Supplies LibraryVM objects to Dagger using two stored Providers, for APIRepository and
 * UserPreferencesRepository. Each get() obtains one value from each provider and passes them
 * through newInstance to the LibraryVM constructor. create() is the static factory entry point,
 * and nothing else is kept between calls.
 */
package com.app.audio.screen.library;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LibraryVM_Factory implements Factory<LibraryVM> {
  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public LibraryVM_Factory(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public LibraryVM get() {
    // Each call queries the providers again, so whether LibraryVM instances share repositories is
    // set by the bindings' scopes; the parameter order mirrors the LibraryVM constructor.
    return newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static LibraryVM_Factory create(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new LibraryVM_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static LibraryVM newInstance(APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new LibraryVM(apiRepository, userPreferencesRepository);
  }
}
