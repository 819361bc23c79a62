/*
 * Provides the MenuVM key string from KeyModule.provide as a stateless Dagger Factory, and
 * create() always returns one shared instance.
 */
package com.app.audio.screen.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MenuVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the @Provides method is turned into an exception here rather than being added to
    // the key set.
    return Preconditions.checkNotNullFromProvides(MenuVM_HiltModules.KeyModule.provide());
  }

  /**
   * The shared instance is built lazily and thread-safely, on first use of this holder class.
   */
  private static final class InstanceHolder {
    private static final MenuVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MenuVM_HiltModules_KeyModule_ProvideFactory();
  }
}
