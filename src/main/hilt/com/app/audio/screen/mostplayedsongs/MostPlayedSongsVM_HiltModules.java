/*
 * Registers MostPlayedSongsVM with Hilt through two Dagger modules: BindsModule puts the view
 * model into a map of ViewModel bindings keyed by its fully qualified class name, and KeyModule
 * adds that same name to a set of strings.
 */
package com.app.audio.screen.mostplayedsongs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MostPlayedSongsVM_HiltModules {
  private MostPlayedSongsVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.mostplayedsongs.MostPlayedSongsVM")
    public abstract ViewModel binds(MostPlayedSongsVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.mostplayedsongs.MostPlayedSongsVM";
    }
  }
}
