/*
 * Builds TVVM objects from Context, API repository and preferences providers. create() stores the
 * three providers, and get() pulls one value from each and forwards them to newInstance(), which
 * invokes the TVVM constructor directly.
 */
package com.app.audio.screen.tv;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVM_Factory implements Factory<TVVM> {
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public TVVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public TVVM get() {
    // Arguments are evaluated left to right, so the providers are queried in the order Context,
    // API, preferences, which matches the TVVM constructor. Every call constructs a new TVVM, so
    // repeated calls never share an instance.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static TVVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new TVVM_Factory(contextProvider, apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  public static TVVM newInstance(Context context, APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new TVVM(context, apiRepository, userPreferencesRepository);
  }
}
