/*
 * Builds WingmanRelation fixtures that pair users from UsersMother, each with an empty id, zero
 * messages and first names not exchanged; the methods differ only in which users fill wingman and
 * single and in numMonthsMatched and details. Most method names read wingman first and single
 * second, and TeamsMother composes these relations into Team fixtures.
 */
package com.pelreza.domain.model.testing

import com.pelreza.domain.model.Relation

object RelationsMother {

    /**
     * numMonthsMatched is 30 here and in createJonAndJimRelation; the Mary and Kate pairings use
     * 20.
     */
    fun createJimAndJonRelation(): Relation.WingmanRelation {
        return Relation.WingmanRelation(
                id = "",
                wingman = UsersMother.createJim(),
                single = UsersMother.createJon(),
                areFirstNamesExchanged = false,
                numMonthsMatched = 30,
                relationship = "Friends",
                details = "Jon is really funny and stuff",
                numMessages = 0
        )
    }

    /**
     * Swaps the roles of createJimAndJonRelation: the createJon user is wingman and the createJim
     * user is single.
     */
    fun createJonAndJimRelation(): Relation.WingmanRelation {
        return Relation.WingmanRelation(
                id = "",
                wingman = UsersMother.createJon(),
                single = UsersMother.createJim(),
                areFirstNamesExchanged = false,
                numMonthsMatched = 30,
                relationship = "Friends",
                details = "Jim's a keeper",
                numMessages = 0
        )
    }


    fun createJimAndMaryRelation(): Relation.WingmanRelation {
        return Relation.WingmanRelation(
                id = "",
                wingman = UsersMother.createJim(),
                single = UsersMother.createMary(),
                areFirstNamesExchanged = false,
                numMonthsMatched = 20,
                relationship = "Friends",
                details = "Mary is a beautiful person",
                numMessages = 0
        )
    }

    /**
     * Wingman is the createJim user and single the createMary user, the same pair as
     * createJimAndMaryRelation; only details differ.
     */
    fun createMaryAndJimRelation(): Relation.WingmanRelation {
        return Relation.WingmanRelation(
                id = "",
                wingman = UsersMother.createJim(),
                single = UsersMother.createMary(),
                areFirstNamesExchanged = false,
                numMonthsMatched = 20,
                relationship = "Friends",
                details = "Jim is ok",
                numMessages = 0
        )
    }

    fun createJimAndKateRelation(): Relation.WingmanRelation {
        return Relation.WingmanRelation(
                id = "",
                wingman = UsersMother.createJim(),
                single = UsersMother.createKate(),
                areFirstNamesExchanged = false,
                numMonthsMatched = 20,
                relationship = "Friends",
                details = "Kate is a celebrity",
                numMessages = 0
        )
    }

    /**
     * Wingman is the createKate user and single the createJim user, the reverse of
     * createJimAndKateRelation.
     */
    fun createKateAndJimRelation(): Relation.WingmanRelation {
        return Relation.WingmanRelation(
                id = "",
                wingman = UsersMother.createKate(),
                single = UsersMother.createJim(),
                areFirstNamesExchanged = false,
                numMonthsMatched = 20,
                relationship = "Friends",
                details = "Jim is a funny",
                numMessages = 0
        )
    }

}
