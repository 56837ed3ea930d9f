/*
 * Launch screen that waits on SplashViewModel's stream of navigation results. On the first result
 * that is not the splash itself, it starts the matching activity and finishes. Home is opened
 * through the launching intent's deep link when that link names a profile or the chat list;
 * otherwise the plain home activity opens.
 */
package com.pelreza.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.Screen
import com.pelreza.ui.databinding.ActivitySplashBinding
import com.pelreza.ui.home.HomeActivity
import com.pelreza.ui.new_onboarding.OnboardingActivity
import com.pelreza.ui.screens.min_version.MinVersionActivity
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The launcher: finds the first screen for the user and opens it, following a deep link once the
 * user is ready for home.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    /**
     * Lazy, so the handler is only built when home is about to open.
     */
    @Inject
    lateinit var deepLinkHandler: Lazy<DeepLinkHandler>
    private val viewModel: SplashViewModel by viewModels()
    private val navigator by lazy { DeepLinkNavigator(this) }
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // lifecycleScope cancels the wait if the activity is destroyed first, and then no screen
        // is started.
        lifecycleScope.launch {
            // SPLASH means the team is still loading; the first other result is the next screen.
            val navigationResult = viewModel.getNextScreen().first { it.screen != Screen.SPLASH }
            openScreen(navigationResult)
            // Finishing after starting the next screen keeps the splash off the back stack.
            finish()
        }
    }

    private suspend fun openScreen(navigationResult: NavigationResult) {
        when {
            // The min-version case is checked by type first, so it wins whatever screen that
            // result carries.
            navigationResult is NavigationResult.MinVersion ->
                startActivity(MinVersionActivity.createMinVersionIntent(this, navigationResult.message))
            navigationResult.screen == Screen.HOME -> openHome()
            else -> startActivity(Intent(this, OnboardingActivity::class.java))
        }
    }

    private suspend fun openHome() {
        val deepLink = try {
            deepLinkHandler.get().parseDeepLink(intent.data)
        } catch (e: Exception) {
            // A malformed link opens home as if there were none.
            Timber.w(e)
            null
        }
        // A chat link opens only the chat list; the link's contents are not used here.
        when (deepLink) {
            is NavigationResult.OpenFeedProfile -> navigator.openProfile(deepLink)
            is NavigationResult.OpenChat -> navigator.openChatList()
            else -> startActivity(Intent(this, HomeActivity::class.java))
        }
    }
}
