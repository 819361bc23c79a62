/*
 * Exposes KeyModule.provide as a stateless Dagger Factory for the FavoriteVM key string, and every
 * create() call returns the same shared instance.
 */
package com.app.audio.screen.favourites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavoriteVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null never enters
    // the key set.
    return Preconditions.checkNotNullFromProvides(FavoriteVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the single instance lazily and thread-safely, through JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final FavoriteVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteVM_HiltModules_KeyModule_ProvideFactory();
  }
}
