/*
 * Maps the activity's intent stream to results. switchMap drops any earlier load that is still
 * running when a new LoadPhotos arrives. A missing Facebook connection or an invalid token yields
 * NotConnected without fetching. Otherwise the suspend photo fetch runs inside rxSingle and is
 * wrapped as Photos.
 */
package com.pelreza.ui.screens.edit_profile.facebook_photos

import androidx.lifecycle.ViewModel
import com.pelreza.data.repository.UserRepository
import com.pelreza.util.SchedulerProvider
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxSingle

class FacebookPhotosViewModel(
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    fun processIntents(intents: Observable<FacebookPhotosIntent>): Observable<FacebookPhotosResult> = intents.switchMap {
        when (it) {
            is FacebookPhotosIntent.LoadPhotos -> handleLoadPhotos()
        }
    }

	private fun handleLoadPhotos(): Observable<FacebookPhotosResult> {
		// The || short-circuits, so the token is checked only when Facebook is connected.
		return if (!userRepository.isFacebookConnected() || !userRepository.isFacebookAccessTokenValid()) {
			Observable.just<FacebookPhotosResult>(FacebookPhotosResult.NotConnected).compose(schedulerProvider.observableTransformer())
			} else {
				// The photo fetch runs as a suspend call wrapped in a Single; like the other
				// branch, the scheduler transformer is applied here.
				rxSingle { userRepository.getFacebookPhotos() }
					.map { FacebookPhotosResult.Photos(it) }
					.toObservable()
					.cast(FacebookPhotosResult::class.java)
					.compose(schedulerProvider.observableTransformer())
			}
        }
}
