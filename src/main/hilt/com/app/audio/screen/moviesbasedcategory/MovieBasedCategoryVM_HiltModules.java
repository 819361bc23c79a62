/*
 * Registers MovieBasedCategoryVM with Dagger in two ways: BindsModule places it in a ViewModel map
 * keyed by its fully qualified class name, and KeyModule adds that name to a set of strings.
 */
package com.app.audio.screen.moviesbasedcategory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MovieBasedCategoryVM_HiltModules {
  /**
   * Private constructor: the class is only a container for the nested modules.
   */
  private MovieBasedCategoryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.moviesbasedcategory.MovieBasedCategoryVM")
    public abstract ViewModel binds(MovieBasedCategoryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.moviesbasedcategory.MovieBasedCategoryVM";
    }
  }
}
