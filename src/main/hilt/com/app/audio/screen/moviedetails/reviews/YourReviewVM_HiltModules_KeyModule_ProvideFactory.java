/*
 * Exposes the YourReviewVM key string as a Factory<String> that delegates to KeyModule.provide.
 * One stateless instance is shared through a lazily loaded holder.
 */
package com.app.audio.screen.moviedetails.reviews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YourReviewVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static YourReviewVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the @Provides method returned null, checkNotNullFromProvides would throw at this point.
    return Preconditions.checkNotNullFromProvides(YourReviewVM_HiltModules.KeyModule.provide());
  }

  /**
   * The nested class is initialized on the first create() call, which gives lazy, thread-safe
   * creation of the shared instance.
   */
  private static final class InstanceHolder {
    private static final YourReviewVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new YourReviewVM_HiltModules_KeyModule_ProvideFactory();
  }
}
