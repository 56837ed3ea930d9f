package com.pelreza.ui.onboarding.phone_auth

import androidx.lifecycle.ViewModel
import com.pelreza.data.login.LoginResult
import com.pelreza.data.repository.UserRepository
import com.pelreza.ui.onboarding.OnBoardingFlow
import javax.inject.Inject

class AuthViewModel @Inject constructor(
    private val userRepository: UserRepository,
) : ViewModel() {
    private val onBoardingFlow = OnBoardingFlow(userRepository)

    /**
     * Logs the user in if a phone number is known, then looks up the next screen to show.
     */
    suspend fun handleLogin(success: LoginResult.Success): AuthResult {
        return try {
            // Without a phone number the login is skipped and nothing is thrown.
            if (!userRepository.hasPhoneNumber()) return AuthResult.MissingNumber
            // Login must finish before the next screen is looked up.
            userRepository.login(success.origin)
            val result = onBoardingFlow.findNextScreen()
            AuthResult.Success(result)
        } catch (e: Exception) {
            AuthResult.Error(e)
        }
    }
}
