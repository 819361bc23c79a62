/*
 * Registers VideoPlayerVM with Hilt in two Dagger modules. KeyModule adds the class name to a
 * string set, and BindsModule binds the view model into the ViewModel map under that identical
 * key.
 */
package com.app.audio.screen.player;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VideoPlayerVM_HiltModules {
  private VideoPlayerVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the @StringKey in BindsModule so that both entries refer to the same
      // class.
      return "com.app.audio.screen.player.VideoPlayerVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.player.VideoPlayerVM")
    public abstract ViewModel binds(VideoPlayerVM vm);
  }
}
