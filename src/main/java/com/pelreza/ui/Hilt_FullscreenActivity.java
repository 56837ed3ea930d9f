/*
 * Injects FullscreenActivity subclasses from an activity-level Dagger component and routes their
 * default ViewModel factory through Hilt. Injection hangs on the context-available listener
 * registered in the constructor. ComponentActivity's onCreate dispatches that listener, so the
 * fields are set by the time a subclass's super.onCreate returns.
 */
package com.pelreza.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that FullscreenActivity extends; it owns the activity component that every
 * FullscreenActivity subclass is injected from.
 */
public abstract class Hilt_FullscreenActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Shared by the listener and any direct call to inject, so the activity is injected only once.
   */
  private boolean injected = false;

  Hilt_FullscreenActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Builds the component manager once, using double-checked locking over the volatile field.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FullscreenActivity_GeneratedInjector) this.generatedComponent()).injectFullscreenActivity(UnsafeCasts.<FullscreenActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels created for this activity can receive Hilt bindings.
    // The AppCompat factory serves as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
