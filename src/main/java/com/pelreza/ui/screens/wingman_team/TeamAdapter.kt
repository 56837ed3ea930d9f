/*
 * Adapter for team rows with swipe support that picks one of two holders by relation type. When it
 * creates a holder, it wires the holder's click listeners once, passing a position-to-relation
 * lookup. Each bind passes the team flag fixed at construction, which decides whether the wingman
 * side or the single-friend side is shown. It also lets callers look up a row's display name or
 * relation by position.
 */
package com.pelreza.ui.screens.wingman_team

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelreza.domain.model.Relation
import com.pelreza.ui.R
import com.pelreza.ui.components.swipe_to_remove.SwipeAdapter

/**
 * These view type values only need to differ from each other; getItemViewType produces them and
 * onCreateViewHolder consumes them.
 */
private const val PENDING_VIEW_TYPE = 1
private const val NORMAL_VIEW_TYPE = 0

class TeamAdapter(
    private val isWingmanTeam: Boolean,
    private val listener: TeamListClickListener
) : SwipeAdapter<Relation, TeamSuperViewHolder>(TeamDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamSuperViewHolder {
        // The else branch fails fast on an unknown type. With getItemViewType as written, only
        // these two values arrive here.
        return when (viewType) {
            NORMAL_VIEW_TYPE -> {
                TeamViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.list_item_team,
                            parent,
                            false
                        )
                )
            }
            PENDING_VIEW_TYPE -> {
                PendingTeamViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            R.layout.list_item_team_pending,
                            parent,
                            false
                        )
                )
            }
            else -> error("view type must be one of normal and pending, $NORMAL_VIEW_TYPE or $PENDING_VIEW_TYPE, received $viewType")
        }.also {
            // Listeners are set once for each holder. Passing ::getItem lets a click read the
            // current list, so a recycled holder never needs its listeners set again.
            it.bindListener(::getItem, listener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any relation that is not a WingmanRelation gets the pending layout.
        return when (getItem(position)) {
            is Relation.WingmanRelation -> NORMAL_VIEW_TYPE
            else -> PENDING_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: TeamSuperViewHolder, position: Int) {
        holder.bind(getItem(position), isWingmanTeam)
    }

    fun getItemName(position: Int, teamView: TeamView): String {
        // A WingmanRelation always has both users. For other relations either user may be missing,
        // so a fallback chain is used.
        return when (val item = getItem(position)) {
            is Relation.WingmanRelation -> if (teamView == TeamView.SINGLE_TEAM) {
                item.singleFriend.firstName
            } else {
                item.wingman.firstName
            }
            else -> if (teamView == TeamView.SINGLE_TEAM) {
                // The name comes from the nested user if present, then the relation's own name,
                // then an empty string. The cast throws if a non-wingman item is not a
                // PendingRelation.
                item.singleFriend?.name ?: (item as Relation.PendingRelation).name ?: ""
            } else {
                item.wingman?.name ?: (item as Relation.PendingRelation).name ?: ""
            }
        }
    }

    fun getRelation(position: Int): Relation {
        return getItem(position)
    }

    /**
     * Every row is swipeable, whatever its relation type.
     */
    override fun isItemSwipeable(position: Int): Boolean {
        return true
    }

    interface TeamListClickListener {
        fun openChatWithUser(relation: Relation.WingmanRelation)
        fun openUserProfile(relation: Relation.WingmanRelation)
        fun shareProfile(relation: Relation)
        fun remindUser(relation: Relation.PendingRelation)
    }
}
