/*
 * Builds APIRepositoryImpl objects. Each get() resolves an APIDataSource from its provider and
 * passes it to the constructor through newInstance.
 */
package com.app.audio.network.repository;

import com.app.audio.network.datasource.APIDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class APIRepositoryImpl_Factory implements Factory<APIRepositoryImpl> {
  /**
   * Typed to the APIDataSource interface, so the repository receives whichever binding the graph
   * holds for that interface.
   */
  private final Provider<APIDataSource> apiDataSourceProvider;

  public APIRepositoryImpl_Factory(Provider<APIDataSource> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public APIRepositoryImpl get() {
    return newInstance(apiDataSourceProvider.get());
  }

  public static APIRepositoryImpl_Factory create(Provider<APIDataSource> apiDataSourceProvider) {
    return new APIRepositoryImpl_Factory(apiDataSourceProvider);
  }

  public static APIRepositoryImpl newInstance(APIDataSource apiDataSource) {
    return new APIRepositoryImpl(apiDataSource);
  }
}
