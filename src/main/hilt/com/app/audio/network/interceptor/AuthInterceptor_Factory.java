/*
 * Builds AuthInterceptor objects directly through its constructor. It takes a
 * UserPreferencesRepository, resolved on each get(), and an APIRepository Provider, handed over
 * unresolved. Each get() constructs a new interceptor, and newInstance lets code that already
 * holds both dependencies build one without a factory object.
 */
package com.app.audio.network.interceptor;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public AuthInterceptor_Factory(Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Only the preferences provider is invoked here. The APIRepository provider goes into the
    // constructor as is, which leaves resolving the repository to the interceptor.
    return newInstance(userPreferencesRepositoryProvider.get(), apiRepositoryProvider);
  }

  public static AuthInterceptor_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new AuthInterceptor_Factory(userPreferencesRepositoryProvider, apiRepositoryProvider);
  }

  public static AuthInterceptor newInstance(
      UserPreferencesRepository userPreferencesRepository,
      Provider<APIRepository> apiRepository) {
    return new AuthInterceptor(userPreferencesRepository, apiRepository);
  }
}
