/*
 * Exposes the MostPlayedSongsVM key string as a Dagger Factory; get and provide both delegate to
 * KeyModule.provide, and checkNotNullFromProvides throws if that method returns null.
 */
package com.app.audio.screen.mostplayedsongs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MostPlayedSongsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MostPlayedSongsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MostPlayedSongsVM_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder for the single stateless instance that create returns.
   */
  private static final class InstanceHolder {
    private static final MostPlayedSongsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MostPlayedSongsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
