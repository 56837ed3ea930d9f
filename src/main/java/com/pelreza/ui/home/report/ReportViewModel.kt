/*
 * Wraps the repository's report call in an rxCompletable block, so the call runs only when the
 * returned Completable is subscribed. The result is composed with the SchedulerProvider's
 * completable transformer, and only the user's id is passed on along with the message.
 */
package com.pelreza.ui.home.report

import androidx.lifecycle.ViewModel
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.User
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import kotlinx.coroutines.rx3.rxCompletable

class ReportViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider
): ViewModel() {

    fun reportUser(user: User, message: String): Completable = rxCompletable {
        userRepository.reportUser(user.id, message)
    }
            .compose(schedulerProvider.completableTransformer())

}
