/*
 * Shows a full-screen match announcement for the Notification passed in the launching Intent. The
 * notification type decides the current user's role: the single for MATCH_SINGLE and
 * MATCH_SINGLE2, the wingman for MATCH_WINGMAN. Titles, button labels, photos and the intro
 * animation are set only once the view model's getUser emits. Keep-browsing clicks, chat clicks
 * and back presses are merged into one intent stream given to the view model's register. Every
 * intent first shows a progress transition and disables both buttons, and every result or error
 * re-enables them.
 */
package com.pelreza.ui.notifications.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.pelreza.common.clicks
import com.pelreza.domain.model.User
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.domain.model.notifications.NotificationType
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ActivityMatchNotificationBinding
import com.pelreza.ui.utils.ViewUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber

class MatchNotificationActivity : FullscreenActivity() {

    companion object {
        private const val KEY_NOTIFICATION = "key_notification"

        /**
         * Builds the launch Intent; onCreate reads the notification back with getParcelableExtra
         * under the same key.
         */
        fun createMatchNotificationIntent(context: Context, notification: Notification): Intent {
            return Intent(context, MatchNotificationActivity::class.java)
                .putExtra(KEY_NOTIFICATION, notification)
        }
    }

    private lateinit var binding: ActivityMatchNotificationBinding

    /**
     * Created lazily, so a navigator exists only once a chat result is opened.
     */
    private val navigator by lazy { MatchNotificationNavigator(this) }

    private val viewModel: MatchNotificationViewModel by viewModels()
    private var disposables = CompositeDisposable()
    /**
     * Carries back-press intents into the same merged stream as the button clicks.
     */
    private var intents: PublishSubject<MatchNotificationIntent> = PublishSubject.create()

    private lateinit var notification: Notification
    private lateinit var newMatch: User
    /**
     * Whichever of single or wingman is the current user is assigned in the getUser callback; the
     * other is taken from the notification.
     */
    private lateinit var single: User
    private var wingman: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMatchNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extra present, the activity logs and finishes; the return keeps setupUser from
        // reading the uninitialised notification.
        val receivedNotification =
            intent.getParcelableExtra<Notification>(KEY_NOTIFICATION)
        if (receivedNotification == null) {
            Timber.e(IllegalStateException("Notification is null"))
            finish()
            return
        }
        notification = receivedNotification
        setupUser()
        disposables.add(
            viewModel.register(intents())
                .subscribe(::onResult, ::onError)
        )
    }

    /**
     * Each call builds a new merged stream, so onError can resubscribe with fresh click sources;
     * doOnNext shows progress before the view model receives the intent.
     */
    fun intents(): Observable<MatchNotificationIntent> =
        Observable.merge(getKeepBrowsingIntent(), getChatWithIntent(), intents.hide())
            .doOnNext { showProgress() }

    /**
     * super is not called, so the back press only emits KeepBrowsing; the screen closes only when
     * onResult receives a result.
     */
    override fun onBackPressed() {
        /* Back press is routed as a keep-browsing intent instead of finishing directly. */
        intents.onNext(MatchNotificationIntent.KeepBrowsing(notification.notificationId))
    }

    private fun getKeepBrowsingIntent(): Observable<MatchNotificationIntent> =
        binding.matchNotificationKeepBrowsing.clicks()
            .map { MatchNotificationIntent.KeepBrowsing(notification.notificationId) }

    private fun getChatWithIntent(): Observable<MatchNotificationIntent> =
        binding.matchNotificationChatWith.clicks()
            .map {
                // A wingman chats with the single they matched; a single chats with the new match.
                val user = if (notification.type == NotificationType.MATCH_WINGMAN) single else newMatch
                MatchNotificationIntent.ChatWith(
                    notification.notificationId,
                    notification.chatId,
                    user
                )
            }

    private fun onResult(result: MatchNotificationResult) {
        hideProgress()

        when (result) {
            is MatchNotificationResult.ChatWith -> {
                // The activity finishes in both branches; a ChatWith result with a null chat just
                // closes the screen.
                finish()
                result.chat?.let { navigator.openChat(it) }
            }
            is MatchNotificationResult.Finish -> finish()
        }
    }

    /**
     * An error terminates the subscribed stream, so a new registration is added to keep input
     * working; the ended subscription stays in the composite until onDestroy.
     */
    private fun onError(throwable: Throwable) {
        hideProgress()
        Timber.e(throwable)
        disposables.add(
            viewModel.register(intents())
                .subscribe(::onResult, ::onError)
        )
    }

    override fun onDestroy() {
        // Disposes the register and getUser subscriptions so no callback touches the binding after
        // destruction.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Titles, buttons and images are filled before the delayed animation starts.
     */
    private fun setupContent() {
        setupTitles()
        setupButtons()
        setupImages()
        startAnimation()
    }

    /**
     * @throws [IllegalStateException] if [Notification] is not a match notification.
     */
    private fun setupUser() {
        // Any other notification type throws IllegalStateException from onCreate.
        when (notification.type) {
            NotificationType.MATCH_SINGLE, NotificationType.MATCH_SINGLE2 -> {
                disposables.add(
                    viewModel.getUser().subscribe(
                        {
                            single = it
                            setupContent()
                        },
                        { Timber.e(it) })
                )
                newMatch = notification.target
                // Uses target2 if present, otherwise wingmanOfProspectiveMatch; wingman may stay
                // null, and setupImages then passes a null URL to Glide for the top image.
                wingman = notification.target2 ?: notification.wingmanOfProspectiveMatch
            }
            NotificationType.MATCH_WINGMAN -> {
                disposables.add(
                    viewModel.getUser().subscribe(
                        {
                            wingman = it
                            setupContent()
                        },
                        { Timber.e(it) })
                )
                // The !! makes MATCH_WINGMAN require target2; a null target2 throws
                // NullPointerException here.
                single = (notification.target2)!!
                newMatch = notification.target
            }
            else -> error("Notification is not a match notification")
        }
    }

    /**
     * @throws [IllegalStateException] if [Notification] is not a match notification.
     */
    private fun setupTitles() {
        when (notification.type) {
            // Only MATCH_SINGLE2 puts the match's first name in the subtitle; MATCH_SINGLE uses
            // fixed strings.
            NotificationType.MATCH_SINGLE2 -> {
                binding.matchNotificationTitle.setText(R.string.new_single_good_news)
                binding.matchNotificationSubtitle.setText(
                    this.getString(R.string.match_notification_likes_you, newMatch.firstName)
                )
            }
            NotificationType.MATCH_SINGLE -> {
                binding.matchNotificationTitle.setText(R.string.match_notification_perfect)
                binding.matchNotificationSubtitle.setText(R.string.match_notification_you_like_each_other)
            }
            NotificationType.MATCH_WINGMAN -> {
                binding.matchNotificationTitle.setText(R.string.match_notification_nicely_done)
                // For wingmen, the subtitle is the notification's own message text.
                binding.matchNotificationSubtitle.setText(notification.message)
            }
            else -> error("Notification is not a match notification")
        }
    }

    /**
     * @throws [IllegalStateException] if [Notification] is not a match notification.
     */
    private fun setupButtons() {
        ViewUtils.underline(binding.matchNotificationKeepBrowsing)
        when (notification.type) {
            NotificationType.MATCH_SINGLE, NotificationType.MATCH_SINGLE2 -> {
                binding.matchNotificationChatWith.text = this
                    .getString(R.string.match_notification_chat_with, newMatch.firstName)
            }
            NotificationType.MATCH_WINGMAN -> {
                // In a three-way match the button reads as an ice-breaker prompt; otherwise it
                // names the single, matching the ChatWith user chosen in getChatWithIntent.
                binding.matchNotificationChatWith.text = if (notification.isThreeWay) {
                    this.getString(R.string.match_notification_help_break_the_ice)
                } else {
                    this.getString(R.string.match_notification_chat_with, single.firstName)
                }
            }
            else -> error("Notification is not a match notification")
        }
    }

    /**
     * @throws [IllegalStateException] if [Notification] is not a match notification.
     */
    private fun setupImages() {
        // Left and right show the matched pair and the top shows the wingman. Singles see
        // themselves on the left; wingmen see the new match on the left and their single on the
        // right.
        when (notification.type) {
            NotificationType.MATCH_SINGLE2 -> {
                Glide.with(this)
                    .load(single.profilePhotoUrl)
                    .into(binding.matchNotificationLeftImage)
                Glide.with(this)
                    .load(newMatch.profilePhotoUrl)
                    .into(binding.matchNotificationRightImage)
                Glide.with(this)
                    .load(wingman?.profilePhotoUrl)
                    .into(binding.matchNotificationTopImage)
            }
            NotificationType.MATCH_SINGLE -> {
                // MATCH_SINGLE has no wingman photo, so the top slot shows a fixed heart drawable
                // fitted to its bounds.
                binding.matchNotificationTopImage.setImageResource(R.drawable.ic_heart_like_as)
                binding.matchNotificationTopImage.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(this)
                    .load(single.profilePhotoUrl)
                    .into(binding.matchNotificationLeftImage)
                Glide.with(this)
                    .load(newMatch.profilePhotoUrl)
                    .into(binding.matchNotificationRightImage)
            }
            NotificationType.MATCH_WINGMAN -> {
                Glide.with(this)
                    .load(newMatch.profilePhotoUrl)
                    .into(binding.matchNotificationLeftImage)
                Glide.with(this)
                    .load(single.profilePhotoUrl)
                    .into(binding.matchNotificationRightImage)
                Glide.with(this)
                    .load(wingman?.profilePhotoUrl)
                    .into(binding.matchNotificationTopImage)
            }
            else -> error("Notification is not a match notification")
        }
    }

    private fun startAnimation() {
        // After 500 ms the root switches to the intro transition and plays it to the end.
        binding.root.postDelayed({
            binding.root.setTransition(R.id.transition_match_notification)
            binding.root.transitionToEnd()
        }, 500L)
    }

    private fun showProgress() {
        // The root's progress and intro transitions are separate, so each call selects the
        // progress one before playing it forward.
        binding.root.setTransition(R.id.transition_match_progress)
        binding.root.transitionToEnd()
        // Disabling both buttons stops repeat clicks from sending duplicate intents while a
        // request is running; back presses can still emit.
        binding.matchNotificationChatWith.isEnabled = false
        binding.matchNotificationKeepBrowsing.isEnabled = false
    }

    private fun hideProgress() {
        binding.root.setTransition(R.id.transition_match_progress)
        // Plays the progress transition back to its start and re-enables the buttons, whether the
        // request succeeded or failed.
        binding.root.transitionToStart()
        binding.matchNotificationChatWith.isEnabled = true
        binding.matchNotificationKeepBrowsing.isEnabled = true
    }
}
