/*
 * Lets a component fill the injectable fields of an EditPhotosActivity.
 */
package com.pelreza.ui.notifications;

public interface EditPhotosActivity_GeneratedInjector {
  void injectEditPhotosActivity(EditPhotosActivity editPhotosActivity);
}
