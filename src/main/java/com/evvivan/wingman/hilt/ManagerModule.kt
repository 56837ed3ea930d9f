/*
 * Binds the AppConfigManager interface to AppConfigManagerImpl, so Hilt injects that singleton
 * wherever the interface is requested.
 */
package com.evvivan.wingman.hilt

import com.evvivan.wingman.manager.AppConfigManagerImpl
import com.pelreza.common.manager.AppConfigManager
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface ManagerModule {

    @Binds
    fun bindAppConfigManager(appConfigManagerImpl: AppConfigManagerImpl): AppConfigManager

}
