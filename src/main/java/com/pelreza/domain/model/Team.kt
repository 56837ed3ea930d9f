/*
 * Holds the current user's relations in two lists, wingmen and single friends, and derives active
 * and pending views by filtering on the Relation subtype. Every derived property is a getter that
 * filters again on each access. Nothing is cached, so results always reflect the two lists as they
 * are.
 */
package com.pelreza.domain.model

import com.pelreza.domain.model.Relation.PendingRelation
import com.pelreza.domain.model.Relation.WingmanRelation

data class Team constructor(
    val myWingmen: List<Relation>,
    val mySingleFriends: List<Relation>
) {
    val activeWingman: List<WingmanRelation> get() = myWingmen.filterIsInstance<WingmanRelation>()
    val pendingWingmen: List<PendingRelation> get() = myWingmen.filterIsInstance<PendingRelation>()
    val activeSingleFriends: List<WingmanRelation> get() = mySingleFriends.filterIsInstance<WingmanRelation>()
    val pendingSingleFriends: List<PendingRelation> get() = mySingleFriends.filterIsInstance<PendingRelation>()

    /**
     * Single friends come before wingmen, so distinctBy keeps the single-friend entry when one
     * user id appears in both lists.
     */
    val activeFriends: List<User> get() = (activeSingleFriends.map { it.singleFriend } + activeWingman.map { it.wingman }).distinctBy { it.id }

    /**
     * Pending single friends are listed before pending wingmen.
     */
    val pendingRelations: List<PendingRelation> get() = pendingSingleFriends + pendingWingmen

    val activeRelations: List<WingmanRelation> get() = activeSingleFriends + activeWingman

    /**
     * Searches only myWingmen and returns the first match. A relation whose wingman is null never
     * matches.
     */
    fun getWingmanRelation(wingmanId: String): Relation? = myWingmen.firstOrNull { it.wingman?.id == wingmanId }

    /**
     * Pending relations count here, so a team that holds only invitations is not empty.
     */
    fun isEmpty() = myWingmen.isEmpty() && mySingleFriends.isEmpty()
    fun isNotEmpty() = !isEmpty()

    fun hasSingleFriends() = mySingleFriends.isNotEmpty()
    fun hasWingmen() = myWingmen.isNotEmpty()
    fun hasActiveSingleFriends() = activeSingleFriends.isNotEmpty()
    fun hasActiveWingmen() = activeWingman.isNotEmpty()
    fun hasPendingSingleFriends() = pendingSingleFriends.isNotEmpty()
    fun hasPendingWingmen() = pendingWingmen.isNotEmpty()

}
