/*
 * Models the link between a wingman and a single friend as a sealed hierarchy with two kinds. In a
 * confirmed relation, both users are always present. A pending relation allows either user to be
 * null and adds contact and profile fields. The base class holds the fields both kinds share, and
 * each subclass overrides the two user properties with its own nullability.
 */
package com.pelreza.domain.model

sealed class Relation(
    val id: String,
    val knownTime: Int,
    val relationType: String,
    val wingmanSays: String,
    val wingmanInvite: Boolean,
) {
    /**
     * These default to null. WingmanRelation narrows both to a non-null User, while
     * PendingRelation keeps them nullable.
     */
    open val wingman: User? = null
    open val singleFriend: User? = null

    class WingmanRelation(
        id: String,
        override val wingman: User,
        override val singleFriend: User,
        wingmanInvite: Boolean,
        knownTime: Int,
        relationType: String,
        wingmanSays: String,
        val matches: Int
    ) : Relation(id, knownTime, relationType, wingmanSays, wingmanInvite)

    class PendingRelation(
        id: String,
        override val wingman: User?,
        override val singleFriend: User?,
        wingmanInvite: Boolean,
        knownTime: Int,
        relationType: String,
        wingmanSays: String,
        val countryCode: Int,
        val phoneNumber: String,
        val name: String?,
        val gender: Gender?,
        val interest: Interest?,
        val token: String?
    ) : Relation(id, knownTime, relationType, wingmanSays, wingmanInvite) {
        /**
         * This is recomputed on every read from wingmanInvite: true gives Invite.Type.Wingman and
         * false gives Invite.Type.SingleFriend.
         */
        val inviteeType: Invite.Type
            get() = if (wingmanInvite) Invite.Type.Wingman else Invite.Type.SingleFriend

        /**
         * This is written by hand because PendingRelation is not a data class. Every parameter
         * defaults to the current value, so copy(token = t) returns a new instance that differs
         * only in token.
         */
        fun copy(
            id: String = this.id,
            wingman: User? = this.wingman,
            singleFriend: User? = this.singleFriend,
            wingmanInvite: Boolean = this.wingmanInvite,
            knownTime: Int = this.knownTime,
            relationType: String = this.relationType,
            wingmanSays: String = this.wingmanSays,
            countryCode: Int = this.countryCode,
            phoneNumber: String = this.phoneNumber,
            name: String? = this.name,
            gender: Gender? = this.gender,
            interest: Interest? = this.interest,
            token: String? = this.token
        ): PendingRelation = PendingRelation(
            id, wingman, singleFriend, wingmanInvite, knownTime, relationType,
            wingmanSays, countryCode, phoneNumber, name, gender, interest, token
        )
    }
}
