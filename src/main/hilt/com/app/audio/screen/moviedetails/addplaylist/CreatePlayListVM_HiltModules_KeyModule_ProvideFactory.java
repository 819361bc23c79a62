/*
 * Exposes the CreatePlayListVM key string as a Dagger Factory; get and provide both delegate to
 * KeyModule.provide, and checkNotNullFromProvides throws if that method returns null.
 */
package com.app.audio.screen.moviedetails.addplaylist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatePlayListVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreatePlayListVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreatePlayListVM_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder for the single stateless instance that create returns.
   */
  private static final class InstanceHolder {
    private static final CreatePlayListVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatePlayListVM_HiltModules_KeyModule_ProvideFactory();
  }
}
