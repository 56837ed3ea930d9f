/*
 * Shows a screen whose add-friend button opens the single-contact picker through the navigator and
 * whose three back controls all close the activity. Listeners are attached before setContentView,
 * which is fine because inflate has already built the views.
 */
package com.pelreza.ui.home.wingman_screens

import android.os.Bundle
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.databinding.ActivityYouArentQuiteAWingmanYetBinding

class YouArentQuiteAWingmanYetActivity : FullscreenActivity() {
    private lateinit var binding: ActivityYouArentQuiteAWingmanYetBinding

    /**
     * Lazy, so the navigator is built on the first click, after the activity exists.
     */
    private val navigator: YouArentQuiteAWingmanYetNavigator by lazy {
        YouArentQuiteAWingmanYetNavigator(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityYouArentQuiteAWingmanYetBinding.inflate(layoutInflater)

        binding.addFriendNow.setOnClickListener {
            navigator.inviteSingleContact()
        }

        binding.goBack.setOnClickListener { finish() }

        binding.backButtonText.setOnClickListener {
            finish()
        }

        binding.backButton.setOnClickListener {
            finish()
        }

        setContentView(binding.root)
    }
}
