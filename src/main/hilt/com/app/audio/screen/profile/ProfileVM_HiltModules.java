/*
 * Registers ProfileVM under its fully qualified class name in two Dagger multibindings. KeyModule
 * adds the name to a String set, and BindsModule maps the same name to ProfileVM as a ViewModel.
 */
package com.app.audio.screen.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileVM_HiltModules {
  private ProfileVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.profile.ProfileVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's string exactly, or the set entry and the map entry refer to
     * different names.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.profile.ProfileVM")
    public abstract ViewModel binds(ProfileVM vm);
  }
}
