/*
 * Creates FirebaseLogin objects that take no arguments. create always returns the one shared
 * factory, while get and newInstance build a new FirebaseLogin on every call.
 */
package com.pelreza.data.login;

import dagger.internal.Factory;

public final class FirebaseLogin_Factory implements Factory<FirebaseLogin> {
  @Override
  public FirebaseLogin get() {
    return newInstance();
  }

  public static FirebaseLogin_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseLogin newInstance() {
    return new FirebaseLogin();
  }

  private static final class InstanceHolder {
    private static final FirebaseLogin_Factory INSTANCE = new FirebaseLogin_Factory();
  }
}
