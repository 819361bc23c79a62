/*
 * Turns PlayListVM's KeyModule string into a Dagger Factory. create returns one lazily made shared
 * instance. Both get and provide return KeyModule.provide's value after Dagger's Preconditions has
 * rejected null.
 */
package com.app.audio.screen.playlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlayListVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlayListVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Class initialisation creates this instance once, on the first create call.
     */
    private static final PlayListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
