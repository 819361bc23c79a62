/*
 * Registers LoginVM with Hilt's ViewModel support through two Dagger modules. BindsModule places
 * the injected LoginVM in a String-keyed map of ViewModel, and KeyModule adds the same name to a
 * set of strings.
 */
package com.app.audio.screen.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginVM_HiltModules {
  private LoginVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is LoginVM's fully qualified name and must equal the string KeyModule returns;
     * both need changing if the class is moved or renamed.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.login.LoginVM")
    public abstract ViewModel binds(LoginVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.login.LoginVM";
    }
  }
}
