/*
 * Declares the injection entry point that fills a MatchSentActivity's dependencies.
 */
package com.pelreza.ui.home.wingman_screens;

public interface MatchSentActivity_GeneratedInjector {
  void injectMatchSentActivity(MatchSentActivity matchSentActivity);
}
