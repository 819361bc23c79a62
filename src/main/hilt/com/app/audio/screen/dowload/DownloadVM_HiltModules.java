/*
 * Registers DownloadVM with Hilt's ViewModel lookup. BindsModule places it into a ViewModel map
 * keyed by class name, and KeyModule contributes that same name to a string set.
 */
package com.app.audio.screen.dowload;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadVM_HiltModules {
  private DownloadVM_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the literal class name, including the dowload package, and KeyModule repeats it,
     * so moving or renaming DownloadVM means changing both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.dowload.DownloadVM")
    public abstract ViewModel binds(DownloadVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.dowload.DownloadVM";
    }
  }
}
