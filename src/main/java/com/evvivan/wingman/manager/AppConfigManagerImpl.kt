/*
 * Returns constant flag values: isDebug and isAfricaApp are false, and isOriginalApp is true.
 */
package com.evvivan.wingman.manager

import com.pelreza.common.manager.AppConfigManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppConfigManagerImpl @Inject constructor() : AppConfigManager {

    override val isDebug: Boolean = false

    override val isOriginalApp: Boolean = true

    override val isAfricaApp: Boolean = false
}
