/*
 * Supplies the AuthInterceptor binding through NetworkModule.INSTANCE.provideAuthInterceptor. On
 * each get(), the user preferences repository is resolved at once. The APIRepository is passed on
 * as a Provider, so the interceptor can obtain the repository when it needs it rather than while
 * it is being built.
 */
package com.app.audio.network.di;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.interceptor.AuthInterceptor;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public NetworkModule_ProvideAuthInterceptorFactory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public AuthInterceptor get() {
    // apiRepositoryProvider is passed unresolved. Calling get() on it here would build the
    // repository as part of building the interceptor.
    return provideAuthInterceptor(userPreferencesRepositoryProvider.get(), apiRepositoryProvider);
  }

  public static NetworkModule_ProvideAuthInterceptorFactory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new NetworkModule_ProvideAuthInterceptorFactory(userPreferencesRepositoryProvider, apiRepositoryProvider);
  }

  public static AuthInterceptor provideAuthInterceptor(
      UserPreferencesRepository userPreferencesRepository, Provider<APIRepository> apiRepository) {
    // A null from the module method fails here, at provision time, instead of later when the
    // interceptor is used.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthInterceptor(userPreferencesRepository, apiRepository));
  }
}
