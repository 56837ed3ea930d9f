/*
 * Entry point that a component implements to fill a HomeActivity's fields.
 */
package com.pelreza.ui.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
