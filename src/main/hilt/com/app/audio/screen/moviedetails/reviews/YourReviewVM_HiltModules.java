/*
 * Declares the Dagger modules for YourReviewVM: BindsModule puts it into a ViewModel map under its
 * class name, and KeyModule contributes that class name to a string set.
 */
package com.app.audio.screen.moviedetails.reviews;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class YourReviewVM_HiltModules {
  /**
   * Private constructor: the outer class only holds the two modules.
   */
  private YourReviewVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same literal that KeyModule.provide returns, so the two strings have to
     * stay equal.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.moviedetails.reviews.YourReviewVM")
    public abstract ViewModel binds(YourReviewVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.moviedetails.reviews.YourReviewVM";
    }
  }
}
