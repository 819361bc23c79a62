/*
 * Builds EditProfileVM instances for a Dagger graph from three providers: a Context, an
 * APIRepository and a UserPreferencesRepository. create() stores the providers without resolving
 * them. Each get() resolves all three and passes them to newInstance, which calls the
 * EditProfileVM constructor, so every get() returns a new view model.
 */
package com.app.audio.screen.profile.edit;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileVM_Factory implements Factory<EditProfileVM> {
  /**
   * Kept as a provider so the Context is fetched on each get() and not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public EditProfileVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public EditProfileVM get() {
    // Order must follow the constructor: context, then the API repository, then the preferences
    // repository.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static EditProfileVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new EditProfileVM_Factory(contextProvider, apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static EditProfileVM newInstance(Context context, APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new EditProfileVM(context, apiRepository, userPreferencesRepository);
  }
}
