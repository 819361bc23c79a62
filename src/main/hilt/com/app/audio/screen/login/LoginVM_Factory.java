/*
 * Creates LoginVM objects for Dagger from three stored Providers: an Android Context, the
 * APIRepository held in userRepositoryProvider, and a UserPreferencesRepository. get() asks each
 * provider for a value in constructor order and hands them to newInstance, which calls the LoginVM
 * constructor. create() is the static way to build the factory, and no other state is kept.
 */
package com.app.audio.screen.login;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginVM_Factory implements Factory<LoginVM> {
  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this provider yields an APIRepository, which becomes LoginVM's second
   * constructor argument.
   */
  private final Provider<APIRepository> userRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public LoginVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> userRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public LoginVM get() {
    // The providers are queried on every call, so whether LoginVM instances share the Context or
    // the repositories depends on each binding's scope; this argument order must match LoginVM's
    // parameters.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static LoginVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> userRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new LoginVM_Factory(contextProvider, userRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static LoginVM newInstance(Context context, APIRepository userRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new LoginVM(context, userRepository, userPreferencesRepository);
  }
}
