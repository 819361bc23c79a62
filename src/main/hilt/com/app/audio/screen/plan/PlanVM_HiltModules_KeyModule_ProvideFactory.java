/*
 * Exposes PlanVM's KeyModule string as a Dagger Factory. create returns a single shared instance
 * from InstanceHolder. get delegates to provide, which calls KeyModule.provide and throws if that
 * call returns null.
 */
package com.app.audio.screen.plan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlanVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlanVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlanVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * This instance is built once, when create first loads the holder class.
     */
    private static final PlanVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanVM_HiltModules_KeyModule_ProvideFactory();
  }
}
