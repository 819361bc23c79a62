/*
 * Builds ProfileVM instances for a Dagger graph from two stored providers. create() only wraps the
 * providers and resolves nothing. Each get() resolves an APIRepository and a
 * UserPreferencesRepository and passes them to newInstance, which calls the ProfileVM constructor,
 * so every get() returns a new view model.
 */
package com.app.audio.screen.profile;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileVM_Factory implements Factory<ProfileVM> {
  /**
   * Held as a provider rather than a value, so the repository is looked up on each get() call and
   * not when the factory is built.
   */
  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ProfileVM_Factory(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public ProfileVM get() {
    // Arguments go in constructor order, API repository first, then preferences; swapping them
    // would not compile because the types differ.
    return newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static ProfileVM_Factory create(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ProfileVM_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static ProfileVM newInstance(APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new ProfileVM(apiRepository, userPreferencesRepository);
  }
}
