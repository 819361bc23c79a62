/*
 * Produces VideoPlayerVM objects for Dagger from providers of a Context, a
 * UserPreferencesRepository and an APIRepository. The constructor or create records the providers.
 * Each get call reads all three providers and forwards their values to newInstance, which calls
 * the VideoPlayerVM constructor.
 */
package com.app.audio.screen.player;

import android.content.Context;

import com.app.audio.datastore.UserPreferencesRepository;
import com.app.audio.network.repository.APIRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPlayerVM_Factory implements Factory<VideoPlayerVM> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  private final Provider<APIRepository> apiRepositoryProvider;

  public VideoPlayerVM_Factory(Provider<Context> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public VideoPlayerVM get() {
    // Unlike the plan factories, preferences come before the API repository here. Each call builds
    // a new view model.
    return newInstance(contextProvider.get(), userPreferencesRepositoryProvider.get(), apiRepositoryProvider.get());
  }

  public static VideoPlayerVM_Factory create(Provider<Context> contextProvider,
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider,
      Provider<APIRepository> apiRepositoryProvider) {
    return new VideoPlayerVM_Factory(contextProvider, userPreferencesRepositoryProvider, apiRepositoryProvider);
  }

  /**
   * The order is context, then preferences, then API repository, matching VideoPlayerVM's
   * constructor.
   */
  public static VideoPlayerVM newInstance(Context context,
      UserPreferencesRepository userPreferencesRepository, APIRepository apiRepository) {
    return new VideoPlayerVM(context, userPreferencesRepository, apiRepository);
  }
}
