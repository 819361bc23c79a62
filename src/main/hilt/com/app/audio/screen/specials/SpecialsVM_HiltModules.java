/*
 * Registers SpecialsVM with Dagger in two ways. KeyModule adds the class's fully qualified name to
 * a set of strings, and BindsModule puts SpecialsVM into a string-keyed map of ViewModel under
 * that same name. The two literals must stay equal.
 */
package com.app.audio.screen.specials;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SpecialsVM_HiltModules {
  private SpecialsVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.specials.SpecialsVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.specials.SpecialsVM")
    public abstract ViewModel binds(SpecialsVM vm);
  }
}
