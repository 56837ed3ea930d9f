/*
 * Entry point on the service component through which the service's base class asks Dagger to fill
 * WingmanPushNotificationsService's injected fields.
 */
package com.evvivan.wingman.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WingmanPushNotificationsService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface WingmanPushNotificationsService_GeneratedInjector {
  void injectWingmanPushNotificationsService(
      WingmanPushNotificationsService wingmanPushNotificationsService);
}
