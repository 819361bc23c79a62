/*
 * Hands the MovieBasedCategoryVM key string to Dagger as a Factory<String>. The factory is
 * stateless, so create() always returns the one holder instance.
 */
package com.app.audio.screen.moviesbasedcategory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MovieBasedCategoryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MovieBasedCategoryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides turns a null result from the @Provides method into an exception at
    // this point.
    return Preconditions.checkNotNullFromProvides(MovieBasedCategoryVM_HiltModules.KeyModule.provide());
  }

  /**
   * Loading this class on the first create() call builds the singleton lazily, with thread safety
   * coming from class initialization.
   */
  private static final class InstanceHolder {
    private static final MovieBasedCategoryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MovieBasedCategoryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
