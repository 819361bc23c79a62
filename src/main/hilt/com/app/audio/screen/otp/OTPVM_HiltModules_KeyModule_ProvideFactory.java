/*
 * Provides the OTPVM key string through a shared, stateless Factory<String> that delegates to
 * KeyModule.provide.
 */
package com.app.audio.screen.otp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OTPVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OTPVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from the @Provides method makes checkNotNullFromProvides throw.
    return Preconditions.checkNotNullFromProvides(OTPVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OTPVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new OTPVM_HiltModules_KeyModule_ProvideFactory();
  }
}
