/*
 * Binds one accepted (WingmanRelation) row. TeamAdapter calls bindListener once at creation, so
 * clicks on the photo or the name open the user's profile and clicks on share go to shareProfile.
 * On the wingman team, the row shows its rank and a crown for the top row with matches. On the
 * single team, it shows the share button instead. Both paths end in bindCommon, which fills in the
 * name, boost icon and photo.
 */
package com.pelreza.ui.screens.wingman_team

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.User
import com.pelreza.ui.R
import com.pelreza.ui.databinding.ListItemTeamBinding
import com.pelreza.ui.utils.GlideUserPhoto.loadWithBlurHash

class TeamViewHolder(view: View) : TeamSuperViewHolder(view) {

    private val binding = ListItemTeamBinding.bind(view)
    /**
     * The layout's default text colour is saved at construction so a recycled holder can switch
     * the position label back from gold.
     */
    private val defaultColour = binding.listItemTeamName.currentTextColor
    private val goldColour = ContextCompat.getColor(itemView.context, R.color.light_orange)

    override fun bindListener(
        getItem: (position: Int) -> Relation,
        listener: TeamAdapter.TeamListClickListener
    ) {
        // A share click is forwarded only when the row at the clicked position is a
        // WingmanRelation.
        binding.share.setOnClickListener {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(absoluteAdapterPosition)
            if (item is Relation.WingmanRelation) {
                listener.shareProfile(item)
            }
        }

        // The profile image and the name (below) both open the profile, with the same position
        // check.
        binding.listItemTeamProfileImage.setOnClickListener {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(absoluteAdapterPosition)
            if (item is Relation.WingmanRelation) {
                listener.openUserProfile(item)
            }
        }

        binding.listItemTeamName.setOnClickListener {
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = getItem(absoluteAdapterPosition)
            if (item is Relation.WingmanRelation) {
                listener.openUserProfile(item)
            }
        }
    }

    override fun bindWingmanTeam(relation: Relation) {
        relation as Relation.WingmanRelation

        val user = relation.wingman

        // Only the first row with at least one match gets the crown and gold label. A first row
        // with 0 matches gets the default look. The else branch is needed because recycled holders
        // keep their earlier state.
        if (absoluteAdapterPosition == 0 && relation.matches > 0) {
            binding.listItemTeamCrown.visibility = View.VISIBLE
            binding.listItemTeamPositionLabel.setTextColor(goldColour)
        } else {
            binding.listItemTeamCrown.visibility = View.GONE
            binding.listItemTeamPositionLabel.setTextColor(defaultColour)
        }

        binding.share.visibility = View.GONE
        binding.listItemTeamPositionLabel.visibility = View.VISIBLE
        binding.listItemTeamPositionLabel.text = (absoluteAdapterPosition + 1).toString()

        bindCommon(user)
    }

    override fun bindSingleTeam(relation: Relation) {
        // This cast throws if the relation is not a WingmanRelation, so it relies on TeamAdapter's
        // view type choice.
        relation as Relation.WingmanRelation

        val user = relation.singleFriend

        binding.listItemTeamCrown.visibility = View.GONE
        binding.share.visibility = View.VISIBLE

        bindCommon(user)
    }

    private fun bindCommon(otherUser: User) {
        binding.listItemTeamName.text = otherUser.firstName
        // The boost icon is set both ways on every bind so a recycled row never keeps another
        // user's icon.
        binding.icBoostedIcon.visibility = if (otherUser.isBoosted) View.VISIBLE else View.GONE
        Glide.with(binding.listItemTeamProfileImage)
            .loadWithBlurHash(
                context = itemView.context,
                userPhoto = otherUser.photo,
                backupUrl = otherUser.smallPhotoUrl
            )
            .into(binding.listItemTeamProfileImage)
    }
}
