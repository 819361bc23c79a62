/*
 * Creates YourReviewVM objects for Dagger from three providers: an Android Context, an
 * APIRepository and a UserPreferencesRepository. The constructor only stores the providers and
 * resolves nothing. Values are fetched only when get() runs, which takes one value from each
 * provider and passes them to newInstance in the constructor's order. create() and newInstance are
 * static entry points that build the factory or the view model directly.
 */
package com.app.audio.screen.moviedetails.reviews;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YourReviewVM_Factory implements Factory<YourReviewVM> {
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public YourReviewVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public YourReviewVM get() {
    // Every call resolves all three providers again and builds a new YourReviewVM. The argument
    // order has to match the YourReviewVM constructor.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static YourReviewVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new YourReviewVM_Factory(contextProvider, apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * Skips the providers entirely, so callers that already hold the three dependencies can build
   * the view model themselves.
   */
  public static YourReviewVM newInstance(Context context, APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new YourReviewVM(context, apiRepository, userPreferencesRepository);
  }
}
