/*
 * Declares the entry point that injects a VideoPlayerActivity's dependencies.
 */
package com.app.audio.screen.player;

public interface VideoPlayerActivity_GeneratedInjector {
  void injectVideoPlayerActivity(VideoPlayerActivity videoPlayerActivity);
}
