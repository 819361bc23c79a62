/*
 * Builds APIDataSourceImpl objects for the Dagger graph. Each get() resolves an APIService from
 * the held provider and passes it to newInstance, which calls the constructor, so every call
 * yields a new data source.
 */
package com.app.audio.network.datasource;

import com.app.audio.network.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class APIDataSourceImpl_Factory implements Factory<APIDataSourceImpl> {
  private final Provider<APIService> apiServiceProvider;

  public APIDataSourceImpl_Factory(Provider<APIService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public APIDataSourceImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static APIDataSourceImpl_Factory create(Provider<APIService> apiServiceProvider) {
    return new APIDataSourceImpl_Factory(apiServiceProvider);
  }

  public static APIDataSourceImpl newInstance(APIService apiService) {
    return new APIDataSourceImpl(apiService);
  }
}
