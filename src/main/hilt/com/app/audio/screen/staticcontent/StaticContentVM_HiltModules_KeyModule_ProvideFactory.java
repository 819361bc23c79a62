/*
 * Serves the StaticContentVM key string through a Dagger Factory. get() forwards to the static
 * provide(), which calls KeyModule.provide() and checks the result for null.
 */
package com.app.audio.screen.staticcontent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StaticContentVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StaticContentVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StaticContentVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder's class initialization creates INSTANCE once, the first time create() touches it.
     */
    private static final StaticContentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new StaticContentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
