/*
 * Registers AddPlayListVM with Hilt through two Dagger modules: BindsModule places it in a map of
 * ViewModel bindings keyed by its fully qualified class name, and KeyModule adds the same name to
 * a set of strings.
 */
package com.app.audio.screen.moviedetails.addplaylist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddPlayListVM_HiltModules {
  private AddPlayListVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.moviedetails.addplaylist.AddPlayListVM")
    public abstract ViewModel binds(AddPlayListVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.moviedetails.addplaylist.AddPlayListVM";
    }
  }
}
