/*
 * Supplies ProfileVM's registration key to Dagger as a Factory<String>. Both get() and the static
 * provide() return KeyModule's class-name string after a not-null check, and create() hands back
 * one shared instance.
 */
package com.app.audio.screen.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the provides method ever returns null.
    return Preconditions.checkNotNullFromProvides(ProfileVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized by the JVM on the first create() call, which yields one lazily
   * built, thread-safe singleton.
   */
  private static final class InstanceHolder {
    private static final ProfileVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileVM_HiltModules_KeyModule_ProvideFactory();
  }
}
