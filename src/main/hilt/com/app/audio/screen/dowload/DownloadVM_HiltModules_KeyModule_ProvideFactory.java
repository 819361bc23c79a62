/*
 * Exposes KeyModule.provide as a Dagger factory for the DownloadVM key string. Since the factory
 * keeps no state, create() hands back a single shared instance that InstanceHolder creates on
 * first access.
 */
package com.app.audio.screen.dowload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DownloadVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DownloadVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadVM_HiltModules_KeyModule_ProvideFactory();
  }
}
