/*
 * Registers ProfileCompletionVM under its fully qualified class name in two Dagger multibindings.
 * KeyModule contributes the name to a String set, and BindsModule maps the same name to
 * ProfileCompletionVM as a ViewModel.
 */
package com.app.audio.screen.profile.profilecompletion;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileCompletionVM_HiltModules {
  private ProfileCompletionVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.profile.profilecompletion.ProfileCompletionVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must stay identical to KeyModule's returned name, or the two entries no
     * longer pair up.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.profile.profilecompletion.ProfileCompletionVM")
    public abstract ViewModel binds(ProfileCompletionVM vm);
  }
}
