/*
 * Runs one session of binary questions. getQuestions loads the first batch once, after clearing
 * any pending notification, and getNewQuestion swaps a shown question for one not yet handed out.
 * Three lists carry the state between calls: the questions on screen, every question already
 * handed out, and fetched questions waiting to be shown. The caller must set user before
 * getQuestions or submitAnswers, and getNextScreen asks the onboarding flow where to go next.
 */
package com.pelreza.ui.screens.binary_questions

import androidx.lifecycle.ViewModel
import com.pelreza.common.SchedulerProvider
import com.pelreza.data.repository.NotificationsRepository
import com.pelreza.data.repository.UserRepository
import com.pelreza.domain.model.BinaryQuestion
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.notifications.new_single.NewSingleInfo
import com.pelreza.ui.onboarding.OnBoardingFlow
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber
import javax.inject.Inject

class BinaryQuestionsViewModel @Inject constructor(
    private val notificationsRepository: NotificationsRepository,
    private val userRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider,
) : ViewModel() {

    var isMe: Boolean = false
    var isStartup: Boolean = false

    /**
     * Both getQuestions and submitAnswers read this property, so reading it before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var user: NewSingleInfo

    private val onBoardingFlow = OnBoardingFlow(userRepository)

    /**
     * Holds every question handed out this session. Fetched batches are filtered against this
     * list, so no question is offered twice until the retry path clears it.
     */
    private val questionsToSkip = mutableListOf<BinaryQuestion>()
    /**
     * Holds fetched but unshown questions, served first-in-first-out before any new fetch is made.
     */
    private val questionBacklog = mutableListOf<BinaryQuestion>()

    private val currentQuestions = mutableListOf<BinaryQuestion>()

    fun getQuestions(): Single<List<BinaryQuestion>> {
        // The network is used only while nothing is cached. Later calls return the same list
        // object, so swaps made by getNewQuestion show up in it.
        if (currentQuestions.isEmpty()) {
            return markNotificationAsRead()
                .andThen(
                    rxSingle { userRepository.getNewBinaryQuestions() }
                        .map {
                            questionsToSkip.addAll(it)
                            currentQuestions.addAll(it)
                            it
                        }
                )
                .compose(schedulerProvider.singleTransformer())
        }

        return Single.just(currentQuestions)
    }

    fun getNewQuestion(
        questionToRemove: BinaryQuestion,
        depth: Int = 0,
    ): Single<BinaryQuestion> {
        // The question is removed before any fetch, so it stays gone even if the fetch fails. On a
        // recursive retry this removal does nothing.
        currentQuestions.remove(questionToRemove)

        return if (questionBacklog.isNotEmpty()) {
            val question = questionBacklog.removeFirst()
            questionsToSkip.add(question)
            currentQuestions.add(question)
            Single.just(question)
        } else {
            rxSingle { userRepository.getNewBinaryQuestions() }
                .map { newQuestions ->
                    val newOnes = newQuestions.filterNot { questionsToSkip.contains(it) }
                    // When every fetched question was already skipped, this check throws
                    // IllegalStateException, which onErrorResumeNext below handles.
                    check(newOnes.isNotEmpty()) { "No new questions retrieved" }

                    questionBacklog.addAll(newOnes)
                    questionBacklog.removeFirst().also { question ->
                        questionsToSkip.add(question)
                        currentQuestions.add(question)
                    }
                }
                // Retry with increasing depth; after too many attempts, forget skipped questions and start over
                .onErrorResumeNext {
                    Timber.d("#getNewQuestions: skipped ${questionsToSkip.size} with ${questionBacklog.size} in the backlog, current depth $depth")
                    // After depths 0 to 3 fail, the skip list is cleared and the depth resets to
                    // 0, so previously seen questions can come back. If the skip list is already
                    // empty at that point, the error is passed on instead of retrying again.
                    if (depth > 2 && questionsToSkip.isEmpty()) {
                        Single.error<BinaryQuestion>(it)
                    } else if (depth > 2) {
                        Timber.i("Too many attempts, clearing skipped questions and starting again")
                        questionsToSkip.clear()
                        getNewQuestion(questionToRemove, 0)
                    } else {
                        // Each retry builds a fresh fetch. Failing at depths 0 to 3, clearing the
                        // skip list, then failing at 0 to 3 again allows at most eight fetches
                        // before the error reaches the subscriber.
                        getNewQuestion(questionToRemove, depth + 1)
                    }
                }
                .compose(schedulerProvider.singleTransformer())
        }
    }

    /**
     * Sends all answers in one call, tagged with user.singleId and the current isMe value.
     */
    fun submitAnswers(answers: List<BinaryQuestion>): Completable {
        return rxCompletable {
            userRepository.submitAnswers(
                user.singleId,
                isMe,
                answers
            )
        }.compose(schedulerProvider.completableTransformer())
    }

    private fun markNotificationAsRead(): Completable {
        // With no notification id this step completes at once, so getQuestions goes straight to
        // the fetch.
        return if (user.notificationId == null) {
            Completable.complete()
        } else {
            rxCompletable {
                notificationsRepository.clearPendingNotification(user.notificationId!!)
            }.compose(schedulerProvider.completableTransformer())
        }
    }

    fun getNextScreen(): Single<NavigationResult> {
        // The next destination is chosen by the OnBoardingFlow built from the same UserRepository.
        return rxSingle { onBoardingFlow.findNextScreen() }
            .compose(schedulerProvider.singleTransformer())
    }

}
