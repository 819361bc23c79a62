/*
 * Registers FavoriteVM with Hilt's ViewModel support through two Dagger modules. BindsModule adds
 * the injected instance to a String-keyed map of ViewModel, and KeyModule adds the same name to a
 * set of strings.
 */
package com.app.audio.screen.favourites;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FavoriteVM_HiltModules {
  private FavoriteVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is FavoriteVM's fully qualified name, the same string KeyModule returns, so
     * moving or renaming the class means changing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.favourites.FavoriteVM")
    public abstract ViewModel binds(FavoriteVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.favourites.FavoriteVM";
    }
  }
}
