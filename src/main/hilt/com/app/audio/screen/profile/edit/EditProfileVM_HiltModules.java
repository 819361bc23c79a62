/*
 * Registers EditProfileVM under its fully qualified class name in two Dagger multibindings.
 * KeyModule adds the name to a String set, and BindsModule maps the same name to EditProfileVM as
 * a ViewModel.
 */
package com.app.audio.screen.profile.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditProfileVM_HiltModules {
  private EditProfileVM_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.profile.edit.EditProfileVM";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal KeyModule's string exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.profile.edit.EditProfileVM")
    public abstract ViewModel binds(EditProfileVM vm);
  }
}
