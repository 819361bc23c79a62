/*
 * Supplies the KeyModule class-name string to Dagger through one shared factory object. create
 * hands back a single instance held in InstanceHolder. Both get and provide read
 * KeyModule.provide, and Dagger's Preconditions rejects a null result with an exception.
 */
package com.app.audio.screen.plan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentGatewaysViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PaymentGatewaysViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentGatewaysViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays building the single instance until create first touches it, and the
   * JVM's class-initialisation lock makes that a one-time step.
   */
  private static final class InstanceHolder {
    private static final PaymentGatewaysViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentGatewaysViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
