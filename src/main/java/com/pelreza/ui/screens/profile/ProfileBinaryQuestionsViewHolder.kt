/*
 * Shows a BinaryQuestions row with a heading and up to three questions, each as a pair of option
 * text views. bind ignores other item types, sets the heading, then fills three fixed rows from a
 * random pick of the questions. displayQuestion marks the chosen option at full strength and dims
 * the other.
 */
package com.pelreza.ui.screens.profile

import android.view.View
import androidx.core.content.ContextCompat
import com.pelreza.domain.model.BinaryQuestion
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemBinaryQuestionInfoBinding
import android.widget.TextView

class ProfileBinaryQuestionsViewHolder(view: View) : ProfileSuperViewHolder(view) {
    private val binding = ListItemBinaryQuestionInfoBinding.bind(view)

    /**
     * Read from the layout once, before any recoloring, so a recycled view whose option was grayed
     * can be restored to the original color.
     */
    private val defaultColor = binding.questionOneOptionOne.currentTextColor
    private val grayColor = ContextCompat.getColor(itemView.context, R.color.gray)

    override fun bind(aboutItem: ProfileAboutItem) {
        // Other item types leave the row untouched.
        if(aboutItem !is ProfileAboutItem.BinaryQuestions) return

        binding.title.visibility = if(aboutItem.hideTitle) View.GONE else View.VISIBLE
        // The title resource is expected to hold a placeholder for userName.
        binding.title.text = itemView.context.getString(aboutItem.title, aboutItem.userName)

        val options: List<List<TextView>> = listOf(
            listOf(binding.questionOneOptionOne, binding.questionOneOptionTwo),
            listOf(binding.questionTwoOptionOne, binding.questionTwoOptionTwo),
            listOf(binding.questionThreeOptionOne, binding.questionThreeOptionTwo)
        )

        // Shows up to three questions in a new random order on each bind, so rebinding reshuffles
        // them. With fewer than three, the leftover rows are hidden.
        val questions = aboutItem.binaryQuestions.shuffled().take(3)
        options.forEachIndexed { index, row ->
            val question = questions.getOrNull(index)
            // Both options of a row are hidden or shown together. For example, with two questions
            // only the third row is hidden.
            row.forEach { it.visibility = if(question == null) View.GONE else View.VISIBLE }
            // row[0] always shows option1 and row[1] option2.
            if(question != null) displayQuestion(question, row[0], row[1])
        }
    }

    /**
     * Both branches set color and alpha on both views, so styling from a previous bind never
     * carries over. isOption1 true emphasizes option one, false emphasizes option two.
     */
    private fun displayQuestion(question: BinaryQuestion, optionOne: TextView, optionTwo: TextView) {
        if(question.isOption1) {
            optionOne.setTextColor(defaultColor)
            optionOne.alpha = 1.0f
            optionTwo.setTextColor(grayColor)
            optionTwo.alpha = 0.4f
        } else {
            optionTwo.setTextColor(defaultColor)
            optionTwo.alpha = 1.0f
            optionOne.setTextColor(grayColor)
            optionOne.alpha = 0.4f
        }
        optionOne.text = question.option1
        optionTwo.text = question.option2
    }

}
