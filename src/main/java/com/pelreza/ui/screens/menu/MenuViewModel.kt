/*
 * Serves the menu screen through injected helpers: loading the user as an RxJava Single,
 * triggering a data download, and building the support email intent.
 */
package com.pelreza.ui.screens.menu

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.User
import com.pelreza.ui.utils.SupportEmailHelper
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlinx.coroutines.rx3.rxSingle

class MenuViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
    private val supportEmailHelper: SupportEmailHelper
) : ViewModel() {

    /**
     * Wraps the suspending repository call, passed true, in an RxJava Single, then applies the
     * scheduler provider's transformer so subscribers get its scheduling.
     */
    fun getUser(): Single<User> = rxSingle { userRepository.getUser(true) }
        .compose(schedulerProvider.singleTransformer())

    suspend fun downloadData() {
        userRepository.downloadData()
    }

    suspend fun getSupportAndFeedbackIntent(): Intent = supportEmailHelper.getIntent()
}
