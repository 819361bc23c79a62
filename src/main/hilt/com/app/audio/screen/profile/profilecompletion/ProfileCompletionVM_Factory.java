/*
 * Builds ProfileCompletionVM instances for a Dagger graph from three providers: a Context, an
 * APIRepository and a UserPreferencesRepository. create() only stores the providers. Each get()
 * resolves all three and passes them to newInstance, which calls the ProfileCompletionVM
 * constructor, so every get() returns a new view model.
 */
package com.app.audio.screen.profile.profilecompletion;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileCompletionVM_Factory implements Factory<ProfileCompletionVM> {
  /**
   * Provider only; the Context is obtained on each get() rather than captured when the factory is
   * constructed.
   */
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public ProfileCompletionVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public ProfileCompletionVM get() {
    // Argument order must follow the constructor: context, API repository, then preferences
    // repository; the two repositories are resolved fresh through their providers each call.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static ProfileCompletionVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new ProfileCompletionVM_Factory(contextProvider, apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static ProfileCompletionVM newInstance(Context context, APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new ProfileCompletionVM(context, apiRepository, userPreferencesRepository);
  }
}
