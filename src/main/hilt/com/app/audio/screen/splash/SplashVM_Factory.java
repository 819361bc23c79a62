/*
 * Builds SplashVM objects from a preferences provider and an API provider. create() stores the
 * providers in a factory, and get() takes one value from each and hands them to newInstance(),
 * which runs the SplashVM constructor.
 */
package com.app.audio.screen.splash;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashVM_Factory implements Factory<SplashVM> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public SplashVM_Factory(Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public SplashVM get() {
    // The preferences provider is queried before the API provider, in the same order as the
    // SplashVM constructor parameters. Each call returns a freshly constructed SplashVM.
    return newInstance(userPreferencesRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static SplashVM_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new SplashVM_Factory(userPreferencesRepositoryProvider, apiRepositoryProvider);
  }

  public static SplashVM newInstance(UserPreferencesRepository userPreferencesRepository,
      APIRepository apiRepository) {
    return new SplashVM(userPreferencesRepository, apiRepository);
  }
}
