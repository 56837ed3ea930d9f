/*
 * Lets the user pick Facebook photos from a three-column grid and returns the picks to the calling
 * screen. onCreate subscribes handleResult to the view model's results and then sends LoadPhotos
 * through the intents subject. A NotConnected result starts a Facebook login, and a successful
 * login sends LoadPhotos again. A failed login or a stream error closes the screen with
 * RESULT_CANCELED. Until photos arrive, a blurred snapshot and a progress bar cover the content.
 */
package com.pelreza.ui.screens.edit_profile.facebook_photos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.pelreza.data.login.LoginManager
import com.pelreza.data.login.LoginResult
import com.pelreza.databinding.ActivityFacebookPhotosBinding
import com.pelreza.ui.BaseActivity
import com.pelreza.ui.adapters.FacebookPhotosAdapter
import com.pelreza.ui.utils.BlurHelper
import com.pelreza.ui.utils.ViewUtils
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class FacebookPhotosActivity : BaseActivity() {

	private lateinit var binding: ActivityFacebookPhotosBinding

	private lateinit var adapter: FacebookPhotosAdapter
	private val viewModel: FacebookPhotosViewModel by viewModels()
	private val loginManager: LoginManager by lazy { LoginManager() }
	/**
	 * A PublishSubject drops events sent before anyone subscribes, so the subscribe call in
	 * onCreate must come before the first onNext.
	 */
	private val intents = PublishSubject.create<FacebookPhotosIntent>()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityFacebookPhotosBinding.inflate(layoutInflater)
		setContentView(binding.root)
		bindClickListeners()

		// Posting defers the blur until after layout, when the root view has a size that can be
		// snapshotted.
		binding.root.post {
			showBlurredBackground()
		}

		viewModel.processIntents(intents.hide()).subscribe(
			{ result ->
				handleResult(result) },
			{ error ->
				handleError(error) }
		)
		intents.onNext(FacebookPhotosIntent.LoadPhotos)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// LoginManager is offered every result first, and only results it does not consume reach
		// the superclass.
		if (!loginManager.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	private fun showBlurredBackground() {
		binding.facebookPhotosBlurView.setImageBitmap(BlurHelper.blur(binding.root, 5.0f, 0.1f))
		// Done stays hidden while loading, because its click handler reads the lateinit adapter,
		// which is set only in showPhotos.
		binding.facebookPhotosDone.visibility = View.GONE
		ViewUtils.show(binding.facebookPhotosProgressBar)
		ViewUtils.show(binding.facebookPhotosBlurView)
	}

	private fun handleResult(result: FacebookPhotosResult) {
		when (result) {
			is FacebookPhotosResult.NotConnected -> { loginWithFacebook() }
			is FacebookPhotosResult.Photos -> { showPhotos(result.photos) }
		}
	}

	private fun bindClickListeners() {
		binding.facebookPhotosCancel.setOnClickListener {
			setResult(Activity.RESULT_CANCELED)
			finish() }

		binding.facebookPhotosDone.setOnClickListener {
			val resultIntent = Intent()
			// The caller reads the selected photo strings as an array under this key.
			resultIntent.putExtra("key_photos", adapter.selectedPhotos.toTypedArray())
			setResult(Activity.RESULT_OK, resultIntent)
			finish()
		}
	}

	private fun showPhotos(photos: List<String>) {
		binding.facebookPhotosRecycler.layoutManager = GridLayoutManager(this,  3)
		adapter = FacebookPhotosAdapter(photos)
		binding.facebookPhotosRecycler.adapter = adapter
		showContent()
	}

	private fun loginWithFacebook() {
		loginManager.login(this, this::onFacebookLogin, this::onFacebookError)
	}

	/**
	 * The re-sent intent makes switchMap in the view model run a fresh load now that the token
	 * should be valid.
	 */
	private fun onFacebookLogin(loginResult: LoginResult.Success) {
		intents.onNext(FacebookPhotosIntent.LoadPhotos)
	}

	/**
	 * Every non-success result cancels the screen, and only an Error result carries a throwable to
	 * log.
	 */
	private fun onFacebookError(loginResult: LoginResult) {
		if (loginResult is LoginResult.Error) {
			Timber.d(loginResult.throwable)
		}

		setResult(Activity.RESULT_CANCELED)
		finish()
	}

	/**
	 * Once an error is delivered the result stream is finished, so the screen closes rather than
	 * retrying.
	 */
	private fun handleError(error: Throwable) {
		Timber.d(error)
		setResult(Activity.RESULT_CANCELED)
		finish()
	}

	private fun showContent() {
		ViewUtils.hide(binding.facebookPhotosProgressBar)
		ViewUtils.hide(binding.facebookPhotosBlurView)
		ViewUtils.show(binding.facebookPhotosDone)
	}

	companion object
}
