/*
 * Constructs OTPVM objects for Dagger from providers of an Android Context, an APIRepository and a
 * UserPreferencesRepository. The providers are stored at construction and read only when get()
 * runs, which fetches one value from each and passes them to newInstance in constructor order.
 * create() wraps three providers in a new factory.
 */
package com.app.audio.screen.otp;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OTPVM_Factory implements Factory<OTPVM> {
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public OTPVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public OTPVM get() {
    // Each call resolves all three providers again and builds a new OTPVM, with arguments in the
    // constructor's order.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static OTPVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new OTPVM_Factory(contextProvider, apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Takes already-resolved dependencies, so it can build an OTPVM with no providers at all.
   */
  public static OTPVM newInstance(Context context, APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new OTPVM(context, apiRepository, userPreferencesRepository);
  }
}
