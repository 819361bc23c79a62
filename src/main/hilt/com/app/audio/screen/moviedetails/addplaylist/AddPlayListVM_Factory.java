/*
 * Creates AddPlayListVM objects for Dagger from providers of APIRepository and
 * UserPreferencesRepository. create stores the providers without resolving them; get resolves both
 * on each call and forwards them to newInstance, which invokes the constructor.
 */
package com.app.audio.screen.moviedetails.addplaylist;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPlayListVM_Factory implements Factory<AddPlayListVM> {
  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public AddPlayListVM_Factory(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public AddPlayListVM get() {
    // Resolution order matches the constructor parameters; a fresh get on each provider means
    // sharing of the repositories follows their scoping.
    return newInstance(apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static AddPlayListVM_Factory create(Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new AddPlayListVM_Factory(apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static AddPlayListVM newInstance(APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new AddPlayListVM(apiRepository, userPreferencesRepository);
  }
}
