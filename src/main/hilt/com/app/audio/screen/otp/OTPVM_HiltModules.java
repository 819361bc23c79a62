/*
 * Declares the Dagger modules for OTPVM: one binds it into a ViewModel map under its class name,
 * and the other adds that name to a string set.
 */
package com.app.audio.screen.otp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OTPVM_HiltModules {
  private OTPVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string from KeyModule.provide must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.otp.OTPVM")
    public abstract ViewModel binds(OTPVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.otp.OTPVM";
    }
  }
}
