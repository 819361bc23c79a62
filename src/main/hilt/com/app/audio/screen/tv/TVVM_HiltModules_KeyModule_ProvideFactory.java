/*
 * Turns KeyModule.provide() into a Dagger Factory of String. get() delegates to the static
 * provide(), and create() returns one lazily built shared instance.
 */
package com.app.audio.screen.tv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TVVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TVVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(TVVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TVVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TVVM_HiltModules_KeyModule_ProvideFactory();
  }
}
