/*
 * Entry point that a component implements to fill a FeedFragment's fields.
 */
package com.pelreza.ui.home.feed;

public interface FeedFragment_GeneratedInjector {
  void injectFeedFragment(FeedFragment feedFragment);
}
