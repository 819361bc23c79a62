/*
 * Fills the userPreferencesRepository field of an existing VideoPlayerActivity. The constructor or
 * create keeps a UserPreferencesRepository provider. injectMembers takes one value from that
 * provider and passes it to the static injectUserPreferencesRepository, which writes the field
 * directly.
 */
package com.app.audio.screen.player;

import com.app.audio.datastore.UserPreferencesRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public VideoPlayerActivity_MembersInjector(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  public static MembersInjector<VideoPlayerActivity> create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new VideoPlayerActivity_MembersInjector(userPreferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
  }

  public static void injectUserPreferencesRepository(VideoPlayerActivity instance,
      UserPreferencesRepository userPreferencesRepository) {
    // This is a plain field write from another class, so the field cannot be private. Any earlier
    // value is overwritten, and this class sets the field only after the activity already exists.
    instance.userPreferencesRepository = userPreferencesRepository;
  }
}
