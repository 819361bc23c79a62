/*
 * Builds MenuVM objects for Dagger from three stored Providers: an Android Context, an
 * APIRepository and a UserPreferencesRepository. Each get() pulls one value from each provider in
 * constructor order and forwards them to newInstance, which calls the MenuVM constructor. create()
 * is the static entry point, and the factory keeps nothing else between calls.
 */
package com.app.audio.screen.menu;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuVM_Factory implements Factory<MenuVM> {
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public MenuVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public MenuVM get() {
    // Dependencies are fetched on every call rather than cached here, so any sharing between
    // MenuVM instances comes from the bindings' scopes; the order of the three arguments must
    // track MenuVM's constructor.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static MenuVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new MenuVM_Factory(contextProvider, apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static MenuVM newInstance(Context context, APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new MenuVM(context, apiRepository, userPreferencesRepository);
  }
}
