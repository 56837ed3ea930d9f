package com.pelreza.ui.new_onboarding

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.hilt.navigation.compose.hiltViewModel
import com.pelreza.common.compose.theme.WingmanTheme
import com.pelreza.ui.R
import com.pelreza.ui.screens.edit_profile.VideoLengthFilter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    lateinit var onboardingViewModel: OnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WingmanTheme {
                // Assigned inside composition, so the property is only initialised once setContent
                // has composed; reading it earlier throws.
                onboardingViewModel = hiltViewModel()
                Surface(color = MaterialTheme.colors.surface) {
                    MainScreen(::getMatisseIntent, OnboardingNavigator(this), onboardingViewModel)
                }
            }
        }
    }

    fun getMatisseIntent(): Intent {
        // Picks the picker theme from the current night-mode bit, so a light or dark switch is
        // reflected on the next call.
        val dark = resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        // Matisse keeps this configuration globally; it must run before the intent below is built,
        // or the picker opens with stale settings.
        Matisse.from(this)
            .choose(MimeType.ofAll(), false)
            .thumbnailScale(0.85f)
            .maxSelectable(1)
            .theme(
                if (dark) R.style.Wingman_Matisse_Dark
                else R.style.Wingman_Matisse_Light
            )
            .addFilter(VideoLengthFilter())
            .imageEngine(GlideEngine())
        // Only one item can be picked, of any media type, filtered by video length.
        return Intent(this, MatisseActivity::class.java)
    }
}
