/*
 * Builds SettingsVM instances for a Dagger graph from three providers: a Context, a
 * UserPreferencesRepository and an APIRepository. create() only stores the providers. Each get()
 * resolves all three and passes them to newInstance, which calls the SettingsVM constructor, so
 * every get() returns a new view model.
 */
package com.app.audio.screen.settings;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsVM_Factory implements Factory<SettingsVM> {
  /**
   * Kept as a provider, so the Context is fetched per get() call, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public SettingsVM_Factory(Provider<Context> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public SettingsVM get() {
    // Unlike the profile factories, the preferences repository comes before the API repository
    // here, matching the SettingsVM constructor's parameter order.
    return newInstance(contextProvider.get(), userPreferencesRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static SettingsVM_Factory create(Provider<Context> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new SettingsVM_Factory(contextProvider, userPreferencesRepositoryProvider, apiRepositoryProvider);
  }

  public static SettingsVM newInstance(Context context,
      UserPreferencesRepository userPreferencesRepository, APIRepository apiRepository) {
    return new SettingsVM(context, userPreferencesRepository, apiRepository);
  }
}
