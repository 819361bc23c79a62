/*
 * Builds DownloadVM objects. get() resolves a UserPreferencesRepository from the held provider and
 * passes it to newInstance, which calls the DownloadVM constructor. Every get() creates a new view
 * model, and newInstance can also be called directly by code that already has the repository.
 */
package com.app.audio.screen.dowload;

import com.app.audio.datastore.UserPreferencesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadVM_Factory implements Factory<DownloadVM> {
  private final Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

  public DownloadVM_Factory(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  @Override
  public DownloadVM get() {
    return newInstance(userPreferencesRepositoryProvider.get());
  }

  public static DownloadVM_Factory create(
      Provider<UserPreferencesRepository> userPreferencesRepositoryProvider) {
    return new DownloadVM_Factory(userPreferencesRepositoryProvider);
  }

  public static DownloadVM newInstance(UserPreferencesRepository userPreferencesRepository) {
    return new DownloadVM(userPreferencesRepository);
  }
}
