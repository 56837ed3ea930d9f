/*
 * Builds a ChatRepository from a ParseApi, a FirestoreApi and a ChatWatcher. The three providers
 * are stored at construction, and each get resolves them and passes them to newInstance, which
 * calls the constructor directly.
 */
package com.pelreza.data.repository;

import com.pelreza.data.api.firestore.FirestoreApi;
import com.pelreza.data.api.parse.ParseApi;
import com.pelreza.data.watchers.ChatWatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatRepository_Factory implements Factory<ChatRepository> {
  private final Provider<ParseApi> parseApiProvider;

  private final Provider<FirestoreApi> firestoreApiProvider;

  private final Provider<ChatWatcher> chatWatcherProvider;

  public ChatRepository_Factory(Provider<ParseApi> parseApiProvider,
      Provider<FirestoreApi> firestoreApiProvider, Provider<ChatWatcher> chatWatcherProvider) {
    this.parseApiProvider = parseApiProvider;
    this.firestoreApiProvider = firestoreApiProvider;
    this.chatWatcherProvider = chatWatcherProvider;
  }

  @Override
  public ChatRepository get() {
    // Each call pulls the three dependencies in this fixed order and passes them by position. The
    // argument order must match the ChatRepository constructor, and whether the objects are new or
    // shared is decided by each provider.
    return newInstance(parseApiProvider.get(), firestoreApiProvider.get(), chatWatcherProvider.get());
  }

  public static ChatRepository_Factory create(Provider<ParseApi> parseApiProvider,
      Provider<FirestoreApi> firestoreApiProvider, Provider<ChatWatcher> chatWatcherProvider) {
    return new ChatRepository_Factory(parseApiProvider, firestoreApiProvider, chatWatcherProvider);
  }

  /**
   * Callers that already hold the three objects can use this static entry to build a repository
   * without going through providers.
   */
  public static ChatRepository newInstance(ParseApi parseApi, FirestoreApi firestoreApi,
      ChatWatcher chatWatcher) {
    return new ChatRepository(parseApi, firestoreApi, chatWatcher);
  }
}
