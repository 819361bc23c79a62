/*
 * Creates PlanVM instances for Dagger from providers of a Context, an APIRepository and a
 * UserPreferencesRepository. The providers are fixed when the factory is built, through the
 * constructor or create. Each get call draws one value from all three providers and hands them to
 * newInstance, which invokes PlanVM's constructor.
 */
package com.app.audio.screen.plan;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanVM_Factory implements Factory<PlanVM> {
  private final Provider<Context> contextProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public PlanVM_Factory(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public PlanVM get() {
    // Each call returns a new PlanVM; whether the three dependencies repeat across calls depends
    // on how each provider is scoped.
    return newInstance(contextProvider.get(), apiRepositoryProvider.get(), userPreferencesRepositoryProvider.get());
  }

  public static PlanVM_Factory create(Provider<Context> contextProvider,
      Provider<APIRepository> apiRepositoryProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new PlanVM_Factory(contextProvider, apiRepositoryProvider, userPreferencesRepositoryProvider);
  }

  /**
   * The parameter order mirrors the PlanVM constructor, so reordering either side means changing
   * the other as well.
   */
  public static PlanVM newInstance(Context context, APIRepository apiRepository,
      UserPreferencesRepository userPreferencesRepository) {
    return new PlanVM(context, apiRepository, userPreferencesRepository);
  }
}
