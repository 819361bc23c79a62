/*
 * Registers PlanVM with Hilt through two Dagger modules. KeyModule contributes the fully qualified
 * class name to a string set, and BindsModule places PlanVM in the ViewModel map keyed by that
 * name.
 */
package com.app.audio.screen.plan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlanVM_HiltModules {
  private PlanVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This value is kept equal to the @StringKey in BindsModule, so both entries refer to the
      // same class.
      return "com.app.audio.screen.plan.PlanVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.plan.PlanVM")
    public abstract ViewModel binds(PlanVM vm);
  }
}
