/*
 * Declares two Dagger modules for ReviewListVM: BindsModule adds it to a map of ViewModel keyed by
 * its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.app.audio.screen.moviedetails.reviews;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewListVM_HiltModules {
  /**
   * Private constructor: the class only groups the nested modules and is never instantiated.
   */
  private ReviewListVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key repeats the literal that KeyModule.provide returns, so a change to one must be made
     * to the other.
     */
    @Binds
    @IntoMap
    @StringKey("com.app.audio.screen.moviedetails.reviews.ReviewListVM")
    public abstract ViewModel binds(ReviewListVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.audio.screen.moviedetails.reviews.ReviewListVM";
    }
  }
}
