/*
 * Holds the two Dagger modules that register PaymentGatewaysViewModel with Hilt. KeyModule adds
 * the fully qualified class name to a set of strings, and BindsModule puts the view model into a
 * ViewModel map under that same string key.
 */
package com.app.audio.screen.plan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentGatewaysViewModel_HiltModules {
  private PaymentGatewaysViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the @StringKey in BindsModule, or the set entry and the map
      // key would name different classes.
      return "com.app.audio.screen.plan.PaymentGatewaysViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.plan.PaymentGatewaysViewModel")
    public abstract ViewModel binds(PaymentGatewaysViewModel vm);
  }
}
