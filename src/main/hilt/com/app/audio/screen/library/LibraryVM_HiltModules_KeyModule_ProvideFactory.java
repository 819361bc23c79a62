/*
 * Wraps KeyModule.provide as a stateless Dagger Factory for the LibraryVM key, and create()
 * returns one instance shared by all callers.
 */
package com.app.audio.screen.library;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibraryVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LibraryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null from the @Provides method with an exception, so the
    // key set never holds null.
    return Preconditions.checkNotNullFromProvides(LibraryVM_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates the shared instance lazily and thread-safely when first touched.
   */
  private static final class InstanceHolder {
    private static final LibraryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LibraryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
