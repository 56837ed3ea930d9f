/*
 * Base holder that sends each bind to bindWingmanTeam or bindSingleTeam according to the team
 * flag, while subclasses supply those two bindings and their click wiring.
 */
package com.pelreza.ui.screens.wingman_team

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelreza.domain.model.Relation

abstract class TeamSuperViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(relation: Relation, isWingmanTeam: Boolean) {
        if (isWingmanTeam) {
            bindWingmanTeam(relation)
        } else {
            bindSingleTeam(relation)
        }
    }

    abstract fun bindWingmanTeam(relation: Relation)
    abstract fun bindSingleTeam(relation: Relation)
    /**
     * Called once, just after creation. getItem resolves the clicked row at click time, not at
     * bind time.
     */
    abstract fun bindListener(
        getItem: (position: Int) -> Relation,
        listener: TeamAdapter.TeamListClickListener
    )
}
