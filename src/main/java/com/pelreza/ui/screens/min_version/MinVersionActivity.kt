/*
 * Full-screen activity that shows a message taken from its launch intent, with an update button
 * that calls MinVersionNavigator.openPlayStorePage. Callers build the intent with
 * createMinVersionIntent, which stores the text under the private KEY_TEXT extra that onCreate
 * reads back.
 */
package com.pelreza.ui.screens.min_version

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.databinding.ActivityMinVersionBinding

class MinVersionActivity : FullscreenActivity() {

    private lateinit var binding: ActivityMinVersionBinding
    private val navigator by lazy { MinVersionNavigator(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMinVersionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra fails fast with IllegalStateException, so launch this activity only
        // through createMinVersionIntent.
        val minVersionText = intent.getStringExtra(KEY_TEXT)
            ?: throw IllegalStateException("Min version screen requires message to display")
        binding.minVersionMessage.text = minVersionText
        binding.minVersionUpdate.setOnClickListener { navigator.openPlayStorePage() }
    }

    companion object {
        private const val KEY_TEXT = "key_text"

        /**
         * Puts the text under KEY_TEXT, the key that onCreate requires.
         */
        fun createMinVersionIntent(context: Context, minVersionText: String) =
            Intent(context, MinVersionActivity::class.java)
                .putExtra(KEY_TEXT, minVersionText)
    }
}
