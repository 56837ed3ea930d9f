/*
 * Supplies FirestoreApi objects to Dagger, each built with the String that the held provider
 * returns when get() runs, passed in as the chat collection name.
 */
package com.pelreza.data.api.firestore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirestoreApi_Factory implements Factory<FirestoreApi> {
  private final Provider<String> chatCollectionNameProvider;

  public FirestoreApi_Factory(Provider<String> chatCollectionNameProvider) {
    this.chatCollectionNameProvider = chatCollectionNameProvider;
  }

  @Override
  public FirestoreApi get() {
    // The name is read again on every call, so a provider that returns a different string yields a
    // FirestoreApi built with that string.
    return newInstance(chatCollectionNameProvider.get());
  }

  public static FirestoreApi_Factory create(Provider<String> chatCollectionNameProvider) {
    return new FirestoreApi_Factory(chatCollectionNameProvider);
  }

  public static FirestoreApi newInstance(String chatCollectionName) {
    return new FirestoreApi(chatCollectionName);
  }
}
