/*
 * Builds PaymentGatewaysViewModel objects for Dagger from three providers: a Context, an
 * APIRepository and a UserPreferencesRepository. The constructor or create stores the providers.
 * Each get call then pulls one value from every provider and passes them to newInstance, which
 * calls the view model's constructor in that same order.
 */
package com.app.audio.screen.plan;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentGatewaysViewModel_Factory implements Factory<PaymentGatewaysViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public PaymentGatewaysViewModel_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public PaymentGatewaysViewModel get() {
    // Nothing is cached here, so every call gives a fresh view model and asks each provider again;
    // whether the dependencies are shared across calls depends on how each provider is scoped.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static PaymentGatewaysViewModel_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new PaymentGatewaysViewModel_Factory(contextProvider, apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * The argument order must match the view model constructor: context, then API repository, then
   * preferences.
   */
  public static PaymentGatewaysViewModel newInstance(Context context, APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new PaymentGatewaysViewModel(context, apiRepository, userPreferencesRepository);
  }
}
