/*
 * Supplies ProfileCompletionVM's registration key to Dagger as a Factory<String>. Both get() and
 * the static provide() return KeyModule's class-name string after a not-null check, and create()
 * hands back one shared instance.
 */
package com.app.audio.screen.profile.profilecompletion;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileCompletionVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileCompletionVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the provides method ever returns null.
    return Preconditions.checkNotNullFromProvides(ProfileCompletionVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialized by the JVM on the first create() call, giving a lazily built,
   * thread-safe singleton.
   */
  private static final class InstanceHolder {
    private static final ProfileCompletionVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileCompletionVM_HiltModules_KeyModule_ProvideFactory();
  }
}
