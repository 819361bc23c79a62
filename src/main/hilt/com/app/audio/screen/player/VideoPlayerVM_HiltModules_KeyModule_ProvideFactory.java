/*
 * Wraps VideoPlayerVM's KeyModule string as a Dagger Factory. create always returns the one
 * instance held in InstanceHolder. Both get and provide call KeyModule.provide, with a null check
 * from Dagger's Preconditions.
 */
package com.app.audio.screen.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayerVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VideoPlayerVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VideoPlayerVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * This instance is created on first access through create and then reused.
     */
    private static final VideoPlayerVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoPlayerVM_HiltModules_KeyModule_ProvideFactory();
  }
}
