/*
 * Supplies SettingsVM's registration key to Dagger as a Factory<String>. Both get() and the static
 * provide() return KeyModule's class-name string after a not-null check, and create() hands back
 * one shared instance.
 */
package com.app.audio.screen.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SettingsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(SettingsVM_HiltModules.KeyModule.provide());
  }

  /**
   * Initialized on the first create() call, so the JVM builds this singleton lazily and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final SettingsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
