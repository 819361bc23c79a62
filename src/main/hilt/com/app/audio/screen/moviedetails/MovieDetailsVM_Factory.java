/*
 * Creates MovieDetailsVM objects for Dagger from three providers: Context, APIRepository and
 * UserPreferencesRepository. create only stores the providers in a new factory; get resolves all
 * three and passes them to newInstance, which calls the constructor with the same argument order.
 */
package com.app.audio.screen.moviedetails;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieDetailsVM_Factory implements Factory<MovieDetailsVM> {
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public MovieDetailsVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public MovieDetailsVM get() {
    // Every call resolves the providers again, left to right, so whether two view models share a
    // repository depends on how each provider is scoped, not on this factory.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static MovieDetailsVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new MovieDetailsVM_Factory(contextProvider, apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Arguments must stay in the constructor's parameter order.
   */
  public static MovieDetailsVM newInstance(Context context, APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new MovieDetailsVM(context, apiRepository, userPreferencesRepository);
  }
}
