/*
 * Produces PendingRelation fixtures by copying one private base, where the createJim user is
 * wingman, the createKate user is single and the invite is a wingman invite; each public method
 * changes only the fields that define its case.
 */
package com.pelreza.domain.model.testing

import com.pelreza.domain.model.Gender
import com.pelreza.domain.model.Interest
import com.pelreza.domain.model.Relation.PendingRelation
import com.pelreza.domain.model.User

object PendingRelationsMother {

    /**
     * copy() with no arguments returns a new instance holding every base value unchanged.
     */
    fun createOutstandingInviteFromWingman(): PendingRelation {
        return createPendingRelation().copy()
    }

    fun createOutstandingInviteFromSingle(): PendingRelation {
        return createPendingRelation().copy(isWingmanInvite = false)
    }

    /**
     * The caller's user replaces the base single and the invite becomes a single invite; the base
     * wingman stays.
     */
    fun createMyInviteToBeSingle(me: User): PendingRelation {
        return createPendingRelation().copy(single = me, isWingmanInvite = false)
    }

    fun createMyInviteToBeWingman(me: User): PendingRelation {
        return createPendingRelation().copy(wingman = me, isWingmanInvite = true)
    }

    private fun createPendingRelation(): PendingRelation {
        return PendingRelation(
                id = "",
                wingman = UsersMother.createJim(),
                single = UsersMother.createKate(),
                isWingmanInvite = true,
                numMonthsMatched = 3,
                relationship = "Friends",
                details = "Nice person",
                wingmanSex = 44,
                wingmanPhone = "7700900555",
                singleFirstName = "",
                singleGender = Gender.UNKNOWN,
                singleInterest = Interest.UNKNOWN,
                singleDateOfBirth = null
            )
    }

}
