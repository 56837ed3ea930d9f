/*
 * Builds ChatWatcher objects from six Provider handles kept in final fields: Context,
 * CoroutineScope, UserRepository, ParseApiMatches, ParseApiUser and FirestoreApi. get() takes one
 * value from each provider and passes them to newInstance, which calls the ChatWatcher constructor
 * with the same argument order. create() only wraps the providers in a new factory, so nothing is
 * resolved until get() runs. The factory keeps no ChatWatcher itself, so get() builds a fresh one
 * on every call.
 */
package com.pelreza.data.watchers;

import android.content.Context;

import com.pelreza.data.api.firestore.FirestoreApi;
import com.pelreza.data.api.parse.ParseApiMatches;
import com.pelreza.data.api.parse.ParseApiUser;
import com.pelreza.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ChatWatcher_Factory implements Factory<ChatWatcher> {
  /**
   * Providers are stored rather than resolved values, so each dependency is looked up only when
   * get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ParseApiMatches> parseApiMatchesProvider;

  private final Provider<ParseApiUser> parseApiUserProvider;

  private final Provider<FirestoreApi> firestoreApiProvider;

  public ChatWatcher_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ParseApiMatches> parseApiMatchesProvider,
      Provider<ParseApiUser> parseApiUserProvider, Provider<FirestoreApi> firestoreApiProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.parseApiMatchesProvider = parseApiMatchesProvider;
    this.parseApiUserProvider = parseApiUserProvider;
    this.firestoreApiProvider = firestoreApiProvider;
  }

  @Override
  public ChatWatcher get() {
    // Every parameter of newInstance has a different type, so putting these arguments in the wrong
    // order fails to compile instead of wiring the wrong dependency.
    return newInstance(contextProvider.get(), coroutineScopeProvider.get(),
        userRepositoryProvider.get(), parseApiMatchesProvider.get(), parseApiUserProvider.get(),
        firestoreApiProvider.get());
  }

  public static ChatWatcher_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ParseApiMatches> parseApiMatchesProvider,
      Provider<ParseApiUser> parseApiUserProvider, Provider<FirestoreApi> firestoreApiProvider) {
    return new ChatWatcher_Factory(contextProvider, coroutineScopeProvider, userRepositoryProvider, parseApiMatchesProvider, parseApiUserProvider, firestoreApiProvider);
  }

  public static ChatWatcher newInstance(Context context, CoroutineScope coroutineScope,
      UserRepository userRepository, ParseApiMatches parseApiMatches, ParseApiUser parseApiUser,
      FirestoreApi firestoreApi) {
    return new ChatWatcher(context, coroutineScope, userRepository, parseApiMatches, parseApiUser, firestoreApi);
  }
}
