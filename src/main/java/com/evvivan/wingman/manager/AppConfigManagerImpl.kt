package com.evvivan.wingman.manager

import com.pelreza.common.manager.AppConfigManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppConfigManagerImpl @Inject constructor() : AppConfigManager {

    override fun isDebug(): Boolean = false

    override fun isOriginalApp(): Boolean = true

    override fun isAfricaApp(): Boolean = false
}
