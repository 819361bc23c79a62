/*
 * Builds SpecialsVM objects from three providers. create() wraps the providers in a factory, and
 * each get() takes one value from every provider and passes them to newInstance(), which calls the
 * SpecialsVM constructor. newInstance() can also be called directly with ready values, so the
 * providers are skipped.
 */
package com.app.audio.screen.specials;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialsVM_Factory implements Factory<SpecialsVM> {
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public SpecialsVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public SpecialsVM get() {
    // Java evaluates arguments left to right, so the Context provider is queried first, then the
    // API and preferences providers. Every call builds a new SpecialsVM, so two get() calls return
    // two distinct objects.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static SpecialsVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new SpecialsVM_Factory(contextProvider, apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static SpecialsVM newInstance(Context context, APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new SpecialsVM(context, apiRepository, userPreferencesRepository);
  }
}
