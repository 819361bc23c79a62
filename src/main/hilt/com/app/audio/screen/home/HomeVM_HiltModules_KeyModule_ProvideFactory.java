/*
 * Serves the HomeVM key string from KeyModule.provide as a stateless Dagger Factory, and create()
 * always returns one shared instance.
 */
package com.app.audio.screen.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the @Provides method fails here with an exception instead of entering the
    // key set.
    return Preconditions.checkNotNullFromProvides(HomeVM_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is created lazily and thread-safely, on first access to this holder class.
   */
  private static final class InstanceHolder {
    private static final HomeVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeVM_HiltModules_KeyModule_ProvideFactory();
  }
}
