/*
 * Supplies the APIDataSource binding. It resolves an APIDataSourceImpl from its provider and hands
 * it to NetworkModule.INSTANCE.provideAPIDataSource, so code that asks for the interface receives
 * whatever that module method returns.
 */
package com.app.audio.network.di;

import com.app.audio.network.datasource.APIDataSource;
import com.app.audio.network.datasource.APIDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideAPIDataSourceFactory implements Factory<APIDataSource> {
  private final Provider<APIDataSourceImpl> apiDataSourceProvider;

  public NetworkModule_ProvideAPIDataSourceFactory(
      Provider<APIDataSourceImpl> apiDataSourceProvider) {
    this.apiDataSourceProvider = apiDataSourceProvider;
  }

  @Override
  public APIDataSource get() {
    return provideAPIDataSource(apiDataSourceProvider.get());
  }

  public static NetworkModule_ProvideAPIDataSourceFactory create(
      Provider<APIDataSourceImpl> apiDataSourceProvider) {
    return new NetworkModule_ProvideAPIDataSourceFactory(apiDataSourceProvider);
  }

  public static APIDataSource provideAPIDataSource(APIDataSourceImpl apiDataSource) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never enters
    // the graph as an APIDataSource.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAPIDataSource(apiDataSource));
  }
}
