/*
 * Produces MovieBasedCategoryVM objects for Dagger from a single APIRepository provider. get()
 * pulls a repository from that provider and forwards it to the static newInstance, which calls the
 * constructor, while create() wraps a provider in a new factory.
 */
package com.app.audio.screen.moviesbasedcategory;

import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieBasedCategoryVM_Factory implements Factory<MovieBasedCategoryVM> {
  private final Provider<APIRepository> apiRepositoryProvider;

  public MovieBasedCategoryVM_Factory(Provider<APIRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public MovieBasedCategoryVM get() {
    // Lookup is deferred until this call, and every call builds a separate MovieBasedCategoryVM.
    return newInstance(apiRepositoryProvider.get());
  }

  public static MovieBasedCategoryVM_Factory create(Provider<APIRepository> apiRepositoryProvider) {
    return new MovieBasedCategoryVM_Factory(apiRepositoryProvider);
  }

  public static MovieBasedCategoryVM newInstance(APIRepository apiRepository) {
    return new MovieBasedCategoryVM(apiRepository);
  }
}
