/*
 * Supplies EditProfileVM's registration key to Dagger as a Factory<String>. Both get() and the
 * static provide() return KeyModule's class-name string after a not-null check, and create() hands
 * back one shared instance.
 */
package com.app.audio.screen.profile.edit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfileVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EditProfileVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(EditProfileVM_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on the first create() call, so the singleton is built lazily and thread-safely by
   * the JVM.
   */
  private static final class InstanceHolder {
    private static final EditProfileVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditProfileVM_HiltModules_KeyModule_ProvideFactory();
  }
}
