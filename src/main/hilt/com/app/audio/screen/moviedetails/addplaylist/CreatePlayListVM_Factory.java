/*
 * Creates CreatePlayListVM objects for Dagger from three providers: Context, an APIRepository held
 * in the field named userRepositoryProvider, and UserPreferencesRepository. create only stores the
 * providers; get resolves them and passes the results through newInstance to the constructor.
 */
package com.app.audio.screen.moviedetails.addplaylist;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePlayListVM_Factory implements Factory<CreatePlayListVM> {
  private final Provider<Context> contextProvider;

  /**
   * Typed as APIRepository despite the field name; it feeds the constructor's second parameter.
   */
  private final Provider<APIRepository> userRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public CreatePlayListVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> userRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public CreatePlayListVM get() {
    // Providers are resolved in constructor order on every call, so repository sharing between
    // view models follows the providers' scoping.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static CreatePlayListVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> userRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new CreatePlayListVM_Factory(contextProvider, userRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Static path for callers holding already-resolved dependencies.
   */
  public static CreatePlayListVM newInstance(Context context, APIRepository userRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new CreatePlayListVM(context, userRepository, userPreferencesRepository);
  }
}
