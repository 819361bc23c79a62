/*
 * Builds StaticContentVM objects from a Context provider and an API provider. create() wraps the
 * two providers, and get() draws one value from each and passes them to newInstance(), which calls
 * the constructor.
 */
package com.app.audio.screen.staticcontent;

import android.content.Context;

import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StaticContentVM_Factory implements Factory<StaticContentVM> {
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public StaticContentVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public StaticContentVM get() {
    // Each call queries both providers again, Context first, and returns a separate
    // StaticContentVM instance.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get());
  }

  public static StaticContentVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new StaticContentVM_Factory(contextProvider, apiRepositoryProvider);
  }

  public static StaticContentVM newInstance(Context context, APIRepository apiRepository) {
    return new StaticContentVM(context, apiRepository);
  }
}
