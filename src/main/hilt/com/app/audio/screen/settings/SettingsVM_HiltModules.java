/*
 * Registers SettingsVM under its fully qualified class name in two Dagger multibindings. KeyModule
 * adds the name to a String set, and BindsModule maps the same name to SettingsVM as a ViewModel.
 */
package com.app.audio.screen.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsVM_HiltModules {
  private SettingsVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.settings.SettingsVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's string exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.settings.SettingsVM")
    public abstract ViewModel binds(SettingsVM vm);
  }
}
