/*
 * Registers DiscoverVM with Hilt's ViewModel lookup through two Dagger modules. BindsModule puts
 * it into a ViewModel map keyed by its class name, and KeyModule adds that name to a string set.
 */
package com.app.audio.screen.discover;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DiscoverVM_HiltModules {
  private DiscoverVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and KeyModule's set entry are the same literal string rather than derived from
     * the class, so renaming or moving DiscoverVM means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.discover.DiscoverVM")
    public abstract ViewModel binds(DiscoverVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.discover.DiscoverVM";
    }
  }
}
