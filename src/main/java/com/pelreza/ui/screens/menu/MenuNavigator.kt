/*
 * Carries out navigation from a MenuActivity: it starts the developer screen through a result
 * launcher and opens string-resource links in a Custom Tab.
 */
package com.pelreza.ui.screens.menu

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabsIntent
import com.pelreza.ui.screens.dev_screen.DevScreenActivity

class MenuNavigator(private val activity: MenuActivity) {

    val testAccountNumbers = listOf("5550100001", "5550100002", "5550100003", "5550100004",

        "7922222222", "7933333333", "7944444444", "7955555555",

        "1111111111", "2222222222", "3333333333", "4444444444", "5555555555")

    /**
     * Must be assigned before openDevScreen runs, or the lateinit read throws.
     */
    internal lateinit var devScreenHandler: ActivityResultLauncher<Intent>

    fun openDevScreen() {
        devScreenHandler.launch(Intent(activity, DevScreenActivity::class.java))
        // Sets RESULT_DEV_SCREEN as the menu's result before slideOut runs.
        activity.setResult(MenuActivity.RESULT_DEV_SCREEN)
        activity.slideOut()
    }

    /**
     * link is a string resource id, and the resolved text is parsed as the URL.
     */
    fun openWebView(link: Int) {
        val intent = CustomTabsIntent.Builder().build()
        intent.launchUrl(activity, Uri.parse(activity.getString(link)))
    }
}
