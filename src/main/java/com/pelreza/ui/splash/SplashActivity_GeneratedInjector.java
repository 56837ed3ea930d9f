/*
 * Declares the method a Dagger component uses to inject SplashActivity fields.
 */
package com.pelreza.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
