/*
 * Shows the user's notifications in a list, newest first, or an empty message when there are none.
 * Intents go to ActivityViewModel through a subject that the view model subscribes to in onCreate,
 * and its results come back to onResult. Its notifications LiveData feeds the adapter. A click on
 * a pending notification goes through the view model, which answers with what to open; any other
 * click opens the target's profile directly.
 */
package com.pelreza.ui.screens.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.pelreza.domain.model.notifications.Notification
import com.pelreza.ui.R
import com.pelreza.ui.databinding.FragmentNotificationsBinding
import com.pelreza.ui.notifications.NotificationsHandler
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.ZoneOffset
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment(), NotificationsAdapter.NotificationOnClickListener {
  private lateinit var binding: FragmentNotificationsBinding
  private val viewModel: ActivityViewModel by viewModels()
  /**
   * Cleared in onDestroy, which ends the view model subscription made in onCreate.
   */
  private var disposables = CompositeDisposable()
  private val intents = PublishSubject.create<ActivityIntent>()

  @Inject lateinit var notificationsHandler: NotificationsHandler

  /**
   * Lazy because requireContext() throws until the fragment is attached.
   */
  private val navigator: ActivityNavigator by lazy {
    ActivityNavigator(requireContext(), notificationsHandler)
  }

  /**
   * Made with the fragment, not the view, so the same adapter and its list are set on the new
   * RecyclerView each time the view is rebuilt.
   */
  private val notificationsAdapter = NotificationsAdapter(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // hide() hands the view model only the stream, not the subject, so it cannot push intents of
    // its own.
    disposables.add(viewModel.register(intents.hide()).subscribe(::onResult, ::onError))
  }

  override fun onDestroy() {
    disposables.clear()
    super.onDestroy()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentNotificationsBinding.inflate(inflater, container, false)
    binding.activityRecyclerView.adapter = notificationsAdapter
    // Run before any new list arrives, so the empty text or the list shows at once, based on the
    // adapter's current count.
    showNotifications()
    viewModel.notifications.observe(viewLifecycleOwner, ::setupNotifications)
    return binding.root
  }

  /**
   * submitList calls showNotifications once the diff is applied, so the visibility check sees the
   * new item count.
   */
  private fun setupNotifications(notifications: List<Notification>) {
    // Newest first, compared by whole seconds, so notifications of the same second keep their order.
    notificationsAdapter.submitList(
      notifications.sortedByDescending { it.updatedAt.toEpochSecond(ZoneOffset.UTC) },
      ::showNotifications
    )
  }

  private fun showNotifications() {
    val itemCount = notificationsAdapter.itemCount
    // With 0 items the empty text shows and the list is hidden; with 3 items it is the other way
    // round.
    binding.activityEmpty.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
    binding.activityEmpty.setText(R.string.activity_no_notifications)
    binding.activityRecyclerView.visibility = if (itemCount > 0) View.VISIBLE else View.GONE
  }

  override fun onNotificationClicked(notification: Notification) {
    // A pending notification opens its own screen; one already handled opens the profile it is about.
    if (notification.pending) intents.onNext(ActivityIntent.OpenNotification(notification))
    else navigator.openProfile(notification.target)
  }

  private fun onError(error: Throwable) {
    // Errors from the view model stream are only logged; nothing is shown to the user.
    Timber.e(error)
  }

  private fun onResult(result: ActivityResult) {
    when (result) {
      is ActivityResult.OpenNotification ->
        navigator.openNotification(result.notificationResult)
      is ActivityResult.Nothing -> Unit
    }
  }

  companion object {
    val FRAGMENT_TAG = "notifications_fragment"
  }
}
