/*
 * Builds TransactionsVM objects from a single API repository provider. get() draws a value from
 * the provider on every call and passes it to newInstance(), which calls the constructor, while
 * create() only wraps the provider for later use.
 */
package com.app.audio.screen.transaction;

import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionsVM_Factory implements Factory<TransactionsVM> {
  private final Provider<APIRepository> apiRepositoryProvider;

  public TransactionsVM_Factory(Provider<APIRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public TransactionsVM get() {
    return newInstance(apiRepositoryProvider.get());
  }

  public static TransactionsVM_Factory create(Provider<APIRepository> apiRepositoryProvider) {
    return new TransactionsVM_Factory(apiRepositoryProvider);
  }

  public static TransactionsVM newInstance(APIRepository apiRepository) {
    return new TransactionsVM(apiRepository);
  }
}
