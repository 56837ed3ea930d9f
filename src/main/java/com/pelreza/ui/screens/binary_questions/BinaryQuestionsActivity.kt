/*
 * Runs a screen where the user picks one of two options for each of three questions, about
 * themselves or about another single, then submits the answers and moves on. onCreate copies the
 * single and the isMe and isStartup flags from the intent into the view model, hides the three
 * question rows, and loads the questions, which setupQuestions binds and fades in. The selection
 * is kept only in the views: a chosen option has a background, and getAnswers rebuilds the answers
 * by matching row texts against the view model's questions. Next stays disabled until every row
 * has a pick; after a submit, Skip or back, next() asks the view model which screen follows.
 */
package com.pelreza.ui.screens.binary_questions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.pelreza.domain.model.BinaryQuestion
import com.pelreza.ui.FullscreenActivity
import com.pelreza.ui.NavigationResult
import com.pelreza.ui.R
import com.pelreza.ui.Screen
import com.pelreza.ui.components.dialog.DialogFactory
import com.pelreza.ui.databinding.ActivityBinaryQuestionsBinding
import com.pelreza.ui.databinding.LayoutBinaryQuestionSelectionBinding
import com.pelreza.ui.notifications.new_single.NewSingleInfo
import com.pelreza.ui.utils.fadeIn
import com.pelreza.ui.utils.fadeOut
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber

class BinaryQuestionsActivity : FullscreenActivity() {

    companion object {
        private const val KEY_USER = "key_user"
        private const val KEY_IS_ME = "key_is_me"
        private const val KEY_IS_STARTUP = "key_is_startup"

        /**
         * Builds the only intent onCreate accepts: the user extra is required and read back with
         * getParcelableExtra, while both flags fall back to false when absent.
         */
        fun createBinaryQuestionsIntent(
            context: Context,
            user: NewSingleInfo,
            isMe: Boolean,
            isStartup: Boolean
        ): Intent {
            return Intent(context, BinaryQuestionsActivity::class.java)
                .putExtra(KEY_USER, user)
                .putExtra(KEY_IS_ME, isMe)
                .putExtra(KEY_IS_STARTUP, isStartup)
        }
    }

    private val navigator by lazy { BinaryQuestionsNavigator(this) }

    internal val viewModel: BinaryQuestionsViewModel by viewModels()
    internal lateinit var binding: ActivityBinaryQuestionsBinding


    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinaryQuestionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before setupTitle, which reads viewModel.user; a missing extra ends the launch
        // with IllegalArgumentException.
        viewModel.user = intent.getParcelableExtra(KEY_USER) ?: throw IllegalArgumentException("User info not passed into intent")
        viewModel.isMe = intent.getBooleanExtra(KEY_IS_ME, false)
        viewModel.isStartup = intent.getBooleanExtra(KEY_IS_STARTUP, false)

        // Every child of the three rows starts fully transparent, so setupQuestions can fade them
        // in once questions arrive.
        binding.binaryQuestionsOne.root.children.forEach {
            it.alpha = 0F
        }
        binding.binaryQuestionsTwo.root.children.forEach {
            it.alpha = 0F
        }
        binding.binaryQuestionsThree.root.children.forEach {
            it.alpha = 0F
        }


        setupTitle()

        // If loading fails, onError only logs and re-enables the buttons, so the rows stay
        // transparent.
        disposables.add(viewModel.getQuestions().subscribe(
            { setupQuestions(it) },
            { onError(it) }
        ))
    }

    private fun setupTitle() {
        binding.binaryQuestionsToolbarTitle.text =
            getString(R.string.binary_questions_tell_us_about, if (viewModel.isMe) "yourself" else viewModel.user.singleName)
        binding.binaryQuestionsSubtitle.text =
            getString(R.string.binary_questions_is_more, if (viewModel.isMe) "I am" else viewModel.user.singleName + " is")

        binding.binaryQuestionsSkip.setOnClickListener {
            onBackPressed()
        }
        binding.binaryQuestionsNext.setOnClickListener {
            // Disables the option buttons, Skip and Next while submitting, so answers cannot change
            // mid-request and are sent once. The error handler enables them again.
            toggleButtons(false)
            binding.binaryQuestionsNext.isEnabled = false
            disposables.add(
                getAnswers()
                    .flatMapCompletable { viewModel.submitAnswers(it) }
                    .subscribe(
                    {
                        // With no notification id the flow ends here: the confirmation screen
                        // opens unless this is the startup flow, and the activity closes.
                        // Otherwise navigation continues through next().
                        if (viewModel.user.notificationId == null) {
                            if(!viewModel.isStartup) navigator.openConfirmationScreen()
                            finish()
                        } else {
                            next()
                        }
                    },
                    {
                        DialogFactory.createGenericError(this).show()
                        binding.binaryQuestionsNext.isEnabled = true
                        onError(it)
                    }
                )
            )
        }
        // Next starts disabled; only selectQuestion enables it, once all three rows have a pick.
        binding.binaryQuestionsNext.isEnabled = false
    }

    /**
     * Covers the option views and Skip but never Next, whose state callers set on their own.
     */
    private fun toggleButtons(areEnabled: Boolean) {
        binding.binaryQuestionsOne.root.children.forEach {
            it.isEnabled = areEnabled
        }
        binding.binaryQuestionsTwo.root.children.forEach {
            it.isEnabled = areEnabled
        }
        binding.binaryQuestionsThree.root.children.forEach {
            it.isEnabled = areEnabled
        }
        binding.binaryQuestionsSkip.isEnabled = areEnabled
    }

    /**
     * Fetches the list from the view model again instead of keeping it; if any question has no
     * matching row, getAnswer throws IllegalStateException inside map, the Single fails and the
     * submit error path runs.
     */
    private fun getAnswers(): Single<List<BinaryQuestion>> {
        return viewModel.getQuestions().map {
            it.map {
                getAnswer(it)
            }
        }
    }

    /**
     * A row matches only when both option texts are equal; the first match returns, so two rows
     * with the same options would both read the first row's pick.
     */
    private fun getAnswer(question: BinaryQuestion): BinaryQuestion {
        listOf(binding.binaryQuestionsOne, binding.binaryQuestionsTwo, binding.binaryQuestionsThree).map { questionView ->
            if(
                questionView.optionOne.text.toString() == question.option1 &&
                questionView.optionTwo.text.toString() == question.option2
            ) {
                // A selected option has a background, so the answer is whether the first option was picked
                return question.copy(isOption1 = questionView.optionOne.background != null)

            }
        }


        throw IllegalStateException("Question $question is not any of the displayed questions")
    }

    /**
     * Needs at least three questions, since indexes 0 to 2 are read and a shorter list throws
     * IndexOutOfBoundsException; any extra questions are ignored.
     */
    private fun setupQuestions(questions: List<BinaryQuestion>) {
        setupQuestion(binding.binaryQuestionsOne, questions[0])
        setupQuestion(binding.binaryQuestionsTwo, questions[1])
        setupQuestion(binding.binaryQuestionsThree, questions[2])

        // Staggered reveal: row one starts at 0 ms, row two at 150 ms and row three at 300 ms,
        // each fading over 300 ms.
        binding.binaryQuestionsOne.root.children.forEach {
            it.fadeIn(300L)
        }

        binding.root.postDelayed({
            binding.binaryQuestionsTwo.root.children.forEach {
                it.fadeIn(300L)
            }
        }, 150L)

        binding.root.postDelayed({
            binding.binaryQuestionsThree.root.children.forEach {
                it.fadeIn(300L)
            }
        }, 300L)
    }

    /**
     * Also resets the row to unselected, gray with no background, so a replaced question loses its
     * earlier pick and Next stays off until the user picks again.
     */
    internal fun setupQuestion(questionView: LayoutBinaryQuestionSelectionBinding, question: BinaryQuestion) {
        questionView.optionOne.text = question.option1
        questionView.optionTwo.text = question.option2
        questionView.optionOne.setTextColor(ContextCompat.getColor(this, R.color.gray))
        questionView.optionTwo.setTextColor(ContextCompat.getColor(this, R.color.gray))
        questionView.optionOne.background = null
        questionView.optionTwo.background = null

        questionView.optionOne.setOnClickListener {
            selectQuestion(questionView.optionOne, questionView.optionTwo)
        }
        questionView.optionTwo.setOnClickListener {
            selectQuestion(questionView.optionTwo, questionView.optionOne)
        }
        questionView.changeQuestionButton.setOnClickListener {
            getNewQuestion(questionView, question)
        }
    }

    /**
     * Next is disabled while the replacement loads, because this row's pick is cleared when the
     * new question is bound.
     */
    private fun getNewQuestion(questionView: LayoutBinaryQuestionSelectionBinding, questionToRemove: BinaryQuestion) {
        questionView.root.children.forEach {
            it.fadeOut(300L)
        }
        binding.binaryQuestionsNext.isEnabled = false
        disposables.add(viewModel.getNewQuestion(questionToRemove).subscribe(
            {
                // The first child's alpha shows how much of the 300 ms fade-out is left. For
                // example, alpha 0.4 gives a wait of 0.4 * 300 = 120 ms before rebinding.
                val alpha = questionView.root.children.first().alpha
                if(alpha == 0f) {
                    setupQuestion(questionView, it)
                    questionView.root.children.forEach {
                        it.fadeIn(300L)
                    }
                } else {
                    // Wait for the remaining part of the fade-out before showing the new question
                    binding.root.postDelayed({
                        setupQuestion(questionView, it)
                        questionView.root.children.forEach {
                            it.fadeIn(300L)
                        }
                    }, (alpha * 300).toLong())
                }
            },
            {
                // On failure the old question and its pick fade back in, but Next stays disabled
                // until selectQuestion runs again.
                questionView.root.children.forEach {
                    it.fadeIn(300L)
                }
                Timber.e(it)
            }
        ))
    }

    /**
     * The background drawable is the only record of a pick; getAnswer and the loop below both read
     * it.
     */
    private fun selectQuestion(selectedOption: TextView, unselectedOption: TextView) {
        selectedOption.setTextColor(ContextCompat.getColor(this, R.color.blue))
        selectedOption.background = ContextCompat.getDrawable(this, R.drawable.background_button_white_border_blue)
        unselectedOption.setTextColor(ContextCompat.getColor(this, R.color.gray))
        unselectedOption.background = null

        // Returning here exits selectQuestion itself, so Next is enabled only when no row has both
        // options without a background.
        listOf(binding.binaryQuestionsOne, binding.binaryQuestionsTwo, binding.binaryQuestionsThree).forEach { questionView ->
            if(questionView.optionOne.background == null && questionView.optionTwo.background == null) {
                binding.binaryQuestionsNext.isEnabled = false
                return
            }
        }

        binding.binaryQuestionsNext.isEnabled = true
    }

    /**
     * Re-enables the options and Skip but leaves Next as it is.
     */
    internal fun onError(throwable: Throwable) {
        Timber.e(throwable)
        toggleButtons(true)
    }

    override fun onDestroy() {
        // Clearing the disposables disposes pending subscriptions, so their callbacks no longer
        // touch the binding after destroy.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Back and Skip submit nothing and do not call super, so back does not simply close the
     * screen; the buttons are locked while next() resolves the following screen.
     */
    override fun onBackPressed() {
        toggleButtons(false)
        next()
    }

    /**
     * Maps the view model's next screen to a navigator call. Any other screen, or an error, just
     * finishes the activity.
     */
    private fun next() {
        disposables.add(viewModel.getNextScreen().subscribe(
            {
                when (it.screen) {
                    Screen.COMPLETE_BASIC_INFO -> navigator.openCompleteBasicInfo()
                    Screen.HOME -> navigator.openHome()
                    Screen.INVITE_RECEIVED -> {
                        navigator.openReceiveInvite((it as NavigationResult.ReceiveInvite).receivedInviteInfo)
                    }
                    else -> finish()
                }
            },
            {
                Timber.e(it)
                finish()
            }
        ))
    }
}
