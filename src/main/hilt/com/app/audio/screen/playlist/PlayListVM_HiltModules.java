/*
 * Registers PlayListVM with Hilt using two Dagger modules. KeyModule puts the class name into a
 * set of strings, and BindsModule binds PlayListVM into the ViewModel map with the same string as
 * its key.
 */
package com.app.audio.screen.playlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayListVM_HiltModules {
  private PlayListVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is kept identical to the @StringKey in BindsModule so the set entry and the map key
      // match.
      return "com.app.audio.screen.playlist.PlayListVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.playlist.PlayListVM")
    public abstract ViewModel binds(PlayListVM vm);
  }
}
