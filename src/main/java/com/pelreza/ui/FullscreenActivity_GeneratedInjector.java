/*
 * Declares the single method through which a FullscreenActivity receives its injected members.
 */
package com.pelreza.ui;

public interface FullscreenActivity_GeneratedInjector {
  void injectFullscreenActivity(FullscreenActivity fullscreenActivity);
}
