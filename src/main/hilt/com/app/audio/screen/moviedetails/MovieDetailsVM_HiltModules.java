/*
 * Registers MovieDetailsVM with Hilt through two Dagger modules: BindsModule adds it to a map of
 * ViewModel bindings under its fully qualified class name, and KeyModule contributes that same
 * name to a set of strings.
 */
package com.app.audio.screen.moviedetails;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MovieDetailsVM_HiltModules {
  private MovieDetailsVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string KeyModule returns are identical and must change together.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.moviedetails.MovieDetailsVM")
    public abstract ViewModel binds(MovieDetailsVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.moviedetails.MovieDetailsVM";
    }
  }
}
