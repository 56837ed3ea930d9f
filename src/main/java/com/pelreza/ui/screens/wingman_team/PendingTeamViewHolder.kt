/*
 * Binds one pending-relation row. TeamAdapter calls bindListener once when the holder is created.
 * Each later bind goes to bindWingmanTeam or bindSingleTeam, which set the position label and
 * share button and then hand off to bindCommon. bindCommon fills in the photo, name and phone
 * number, and narrows the name after layout if it would overlap the remind button. The click
 * handlers look up the row's relation by adapter position when clicked, not from the relation last
 * bound.
 */
package com.pelreza.ui.screens.wingman_team

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemTeamPendingBinding
import com.pelreza.ui.utils.GlideUserPhoto.loadWithBlurHash

class PendingTeamViewHolder(view: View) : TeamSuperViewHolder(view) {

    private val binding = ListItemTeamPendingBinding.bind(view)

    override fun bindListener(
        getItem: (position: Int) -> Relation,
        listener: TeamAdapter.TeamListClickListener
    ) {
        binding.listItemTeamRemindThem.setOnClickListener {
            // A holder has no adapter position while it is being removed or is not attached, so
            // getItem is never called with NO_POSITION (-1).
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(absoluteAdapterPosition)

            // Only pending relations reach remindUser; any other relation at this position is
            // ignored without feedback.
            if (item is Relation.PendingRelation) {
                listener.remindUser(item)
            }
        }

        binding.share.setOnClickListener {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(absoluteAdapterPosition)
            if (item is Relation.PendingRelation) {
                listener.shareProfile(item)
            }
        }
    }

    override fun bindWingmanTeam(relation: Relation) {
        // This cast throws if the relation is not pending, so it relies on TeamAdapter sending
        // only non-WingmanRelation items to this holder.
        relation as Relation.PendingRelation

        val user = relation.wingman

        // The label counts from one, so adapter position 0 shows "1".
        binding.listItemTeamPositionLabel.text = (absoluteAdapterPosition + 1).toString()
        binding.listItemTeamPositionLabel.visibility = View.VISIBLE
        binding.share.visibility = View.GONE

        bindCommon(relation, user)
    }

    override fun bindSingleTeam(relation: Relation) {
        relation as Relation.PendingRelation

        val user = relation.singleFriend

        binding.listItemTeamPositionLabel.visibility = View.GONE
        binding.share.visibility = View.VISIBLE

        bindCommon(relation, user)
    }

    private fun bindCommon(relation: Relation.PendingRelation, otherUser: User?) {
        // With no linked user, the row falls back to the placeholder avatar and the relation's own
        // name, or an empty string when that is null.
        if (otherUser != null) {
            Glide.with(binding.listItemTeamProfileImage)
                .loadWithBlurHash(
                    context = itemView.context,
                    userPhoto = otherUser.photo,
                    backupUrl = otherUser.smallPhotoUrl
                )
                .into(binding.listItemTeamProfileImage)
            binding.listItemTeamName.text = otherUser.firstName
        } else {
            binding.listItemTeamProfileImage.setImageResource(R.drawable.ic_avatar)
            binding.listItemTeamName.text = relation.name ?: ""
        }

        // Truncate name text for other user (after binding the image view content)
        // if the view will clash with the remind them button
        binding.root.post {
            // This check runs in a post so it compares the measured bounds of the invite-sent
            // label and the remind button after layout, not the stale bounds from before this
            // bind.
            if (binding.listItemTeamInviteSent.right > binding.listItemTeamRemindThem.left) {
                (binding.listItemTeamName.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // A width of 0 in ConstraintLayout means match constraints, so the name is
                    // held between its constraints instead of growing with its text.
                    width = 0
                }.also {
                    binding.listItemTeamName.layoutParams = it
                }
            } else {

                // Reset the name to wrap its content, then check for a clash again after layout
                (binding.listItemTeamName.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }.also {
                    binding.listItemTeamName.layoutParams = it
                }

                // The second post waits for the layout pass caused by the wrap-content reset
                // before it measures again. Without it, a long name on a recycled row would keep
                // its old width.
                binding.root.post {
                    if (binding.listItemTeamInviteSent.right > binding.listItemTeamRemindThem.left) {
                        (binding.listItemTeamName.layoutParams as ConstraintLayout.LayoutParams).apply {
                            width = 0
                        }.also {
                            binding.listItemTeamName.layoutParams = it
                        }
                    }
                }
            }
        }

        // The phone number is built from the string resource, with the country code and number as
        // its two arguments.
        binding.listItemTeamNumber.text = itemView.context.getString(
            R.string.phone_number,
            relation.countryCode,
            relation.phoneNumber
        )
    }
}
