/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. get() delegates to the static
 * provide(), and create() returns one shared instance.
 */
package com.app.audio.screen.specials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpecialsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SpecialsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SpecialsVM_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder class only on the first create() call, so INSTANCE is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final SpecialsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpecialsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
