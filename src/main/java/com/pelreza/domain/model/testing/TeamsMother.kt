/*
 * Assembles Team fixtures from RelationsMother and PendingRelationsMother for tests of empty,
 * one-sided, mixed and full teams. Team takes two lists, and in every relation placed in the
 * second list the createJim user is the wingman. Each call builds new relations, so tests get
 * separate instances.
 */
package com.pelreza.domain.model.testing

import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User

object TeamsMother {

    fun createEmptyTeam(): Team {
        return Team(emptyList(), emptyList())
    }

    fun createTeamWithOneWingman(): Team {
        return Team(listOf(RelationsMother.createJonAndJimRelation()), emptyList())
    }

    fun createTeamWithMultipleWingmans(): Team {
        return Team(listOf(
            RelationsMother.createJonAndJimRelation(),
            RelationsMother.createKateAndJimRelation(),
            RelationsMother.createMaryAndJimRelation()),
            emptyList())
    }

    fun createTeamWithOneSingle(): Team {
        return Team(emptyList(), listOf(RelationsMother.createJimAndJonRelation()))
    }

    fun createTeamWithMultipleSingles(): Team {
        return Team(emptyList(),
            listOf(RelationsMother.createJimAndJonRelation(),
                RelationsMother.createJimAndKateRelation(),
                RelationsMother.createJimAndMaryRelation()))
    }

    fun createTeamWithOneWingmanAndOneSingle(): Team {
        return Team(listOf(RelationsMother.createMaryAndJimRelation()), listOf(RelationsMother.createJimAndJonRelation()))
    }

    /**
     * Combines every relation from createTeamWithMultipleWingmans in the first list with every one
     * from createTeamWithMultipleSingles in the second, six in all.
     */
    fun createFullTeam(): Team {
        return Team(
            listOf(
                RelationsMother.createJonAndJimRelation(),
                RelationsMother.createKateAndJimRelation(),
                RelationsMother.createMaryAndJimRelation()),
            listOf(
                RelationsMother.createJimAndJonRelation(),
                RelationsMother.createJimAndKateRelation(),
                RelationsMother.createJimAndMaryRelation()
            )

        )
    }

    /**
     * Both invite-sent builders put the caller's pending relation in pendingWingmans and leave
     * singles empty; they differ only in whether the caller is the wingman or the single of that
     * invite.
     */
    fun createTeamWithWingmanInviteSent(me: User): Team {
        return Team(
            pendingWingmans = listOf(
                PendingRelationsMother.createMyInviteToBeWingman(me)
            ),
            singles = emptyList()
        )
    }

    fun createTeamWithSingleInviteSent(me: User): Team {
        return Team(
            pendingWingmans = listOf(
                PendingRelationsMother.createMyInviteToBeSingle(me)
            ),
            singles = emptyList()
        )
    }
}
