/*
 * Supplies the ReviewListVM key string to Dagger as a Factory<String> by delegating to
 * KeyModule.provide, and shares one stateless instance through a holder class.
 */
package com.app.audio.screen.moviedetails.reviews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewListVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key fails
    // here and never reaches the set.
    return Preconditions.checkNotNullFromProvides(ReviewListVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create() call, so class initialization builds the
   * single instance lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final ReviewListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
