/*
 * Builds DiscoverVM objects. get() resolves an APIRepository from the held provider and passes it
 * to newInstance, which calls the DiscoverVM constructor, so every get() yields a new view model
 * instance.
 */
package com.app.audio.screen.discover;

import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverVM_Factory implements Factory<DiscoverVM> {
  private final Provider<APIRepository> apiRepositoryProvider;

  public DiscoverVM_Factory(Provider<APIRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public DiscoverVM get() {
    return newInstance(apiRepositoryProvider.get());
  }

  public static DiscoverVM_Factory create(Provider<APIRepository> apiRepositoryProvider) {
    return new DiscoverVM_Factory(apiRepositoryProvider);
  }

  public static DiscoverVM newInstance(APIRepository apiRepository) {
    return new DiscoverVM(apiRepository);
  }
}
