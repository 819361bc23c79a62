/*
 * Builds ReviewListVM objects for Dagger: the factory keeps a provider for APIRepository, and
 * get() takes a repository from it and passes it to newInstance, which calls the view model's
 * constructor.
 */
package com.app.audio.screen.moviedetails.reviews;

import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewListVM_Factory implements Factory<ReviewListVM> {
  private final Provider<APIRepository> apiRepositoryProvider;

  public ReviewListVM_Factory(Provider<APIRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public ReviewListVM get() {
    // The provider is asked again on every call, and each call returns a new ReviewListVM.
    return newInstance(apiRepositoryProvider.get());
  }

  public static ReviewListVM_Factory create(Provider<APIRepository> apiRepositoryProvider) {
    return new ReviewListVM_Factory(apiRepositoryProvider);
  }

  public static ReviewListVM newInstance(APIRepository apiRepository) {
    return new ReviewListVM(apiRepository);
  }
}
