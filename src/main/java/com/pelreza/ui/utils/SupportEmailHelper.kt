/*
 * Builds a send-email intent to the support address that leaves room for the user's message above
 * a block of device and app diagnostics. getIntent fills in the address and subject, then calls
 * getSupportMessage, which loads the user and the app's version code and name. Because the user
 * lookup suspends, getIntent must be called from a coroutine.
 */
package com.pelreza.ui.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.pelreza.data.repository.UserRepository
import com.pelreza.ui.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SupportEmailHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository
) {

    suspend fun getIntent(): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email)))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_or_feedback))
            putExtra(
                Intent.EXTRA_TEXT,
                getSupportMessage()
            )
            // Restricts the intent to the com.google.android.gm package, so only that app can
            // resolve it.
            `package` = "com.google.android.gm"
            type = "message/rfc822"
        }
    }

    private suspend fun getSupportMessage(): String {
        // The !! throws NullPointerException when the repository returns no user, so a user must
        // exist before an intent can be built.
        val user = userRepository.getUser(true)!!
        val buildInfo = getAppVersionCodeAndName()
        // trimIndent removes the shared indent and drops the blank first and last lines, so the
        // body starts with empty lines for the user to type in, then the dashed separator.
        return """
            
            
            
            --
            The information below helps us diagnose and fix your issue:
            App Version: ${buildInfo.second}
            Build: ${buildInfo.first}
            Manufacturer: ${Build.MANUFACTURER}
            Device: ${Build.MODEL}
            Android Version: ${Build.VERSION.RELEASE}
            ID: ${user.id}
            
            
            """.trimIndent()
    }


    private fun getAppVersionCodeAndName(): Pair<Int, String> {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionCode to packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Fallback when the package cannot be looked up: build 0 and version name "0.0".
            0 to "0.0"
        }
    }
}
