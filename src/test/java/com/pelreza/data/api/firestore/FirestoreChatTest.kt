/*
 * Checks how one FirestoreChat document becomes a domain Chat. toWingmanToChat resolves the
 * viewer's role and the other participants from the stored ids and the supplied users. toMatchChat
 * decides which single is on the initiating side, using the viewer's team and the Match. A built
 * Chat with messages must also come back equal after a Parcel round trip. Every test starts from
 * the same document, whose unread map holds 2 for me.
 */
package com.pelreza.data.api.firestore

import android.os.Parcel
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.Team
import com.pelreza.domain.model.User
import com.pelreza.domain.model.chat.Chat
import com.pelreza.domain.model.chat.ChatRole
import com.pelreza.domain.model.chat.ChatType
import com.pelreza.domain.model.chat.Message
import com.pelreza.domain.model.matches.Match
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirestoreChatTest {
    private val me = User.EMPTY.copy(id = "me", firstName = "Me")
    private val mySingle = User.EMPTY.copy(id = "ms", firstName = "Kate")
    private val otherWingman = User.EMPTY.copy(id = "ow", firstName = "Jim")
    private val otherSingle = User.EMPTY.copy(id = "os", firstName = "Ann")
    private val document = FirestoreChat("c1", listOf("me", "ow"), listOf("me", "ow"), listOf("ms", "os"), Date(0), mapOf("me" to 2L),
        null, null, "wingmanToWingman", "ow", "me", null, "os", "ms", emptyMap())

    /**
     * The list supplies the User objects for the document's ids; a null chat fails the test at !!.
     */
    private fun chat() = document.toWingmanToChat(me, listOf(me, mySingle, otherWingman, otherSingle), ChatType.WINGMAN_TO_WINGMAN,
        Match("m1", "c1", mySingle, otherSingle, me, null))!!

    @Test
    fun wingmanChatGivesEachUserTheirSideFromTheInitiatorAndRecipientIds() {
        val chat = chat()

        assertEquals(ChatRole.WINGMAN_INITIATOR, chat.myRole)
        // allPossibleUsers maps each participant to their role, so each single is looked up for
        // their side.
        assertEquals(ChatRole.SINGLE_OF_INITIATOR, chat.allPossibleUsers[mySingle])
        assertEquals(ChatRole.SINGLE_OF_RECIPIENT, chat.allPossibleUsers[otherSingle])
        assertEquals(listOf(mySingle, otherSingle, otherWingman), listOf(chat.mySingle, chat.otherSingle, chat.otherWingman))
        // unreadCount is the viewer's entry in the unread map, me to 2.
        assertEquals(2, chat.unreadCount)
    }

    @Test
    fun matchChatPutsTheSingleWhoseWingmanAskedOrWhoAskedThemselvesOnTheInitiatingSide() {
        val noTeam = Team(emptyList(), emptyList())
        // A team in which me is the active wingman of mySingle.
        val myWingman = Team(listOf(Relation.WingmanRelation("r1", me, mySingle, true, 2, "Friend", "", 0)), emptyList())
        // Only me is a wingman here, with me as initiator and os as recipient.
        val match = document.copy(type = "match", wingmen = listOf("me"), initiatorId = "me", recipientId = "os")
        val asked = Match("m1", "c1", mySingle, otherSingle, me, false)

        // mySingle, whose wingman me made the request, is the initiator; otherSingle, with no
        // team, is the recipient.
        assertEquals(ChatRole.SINGLE_INITIATOR, match.toMatchChat(mySingle, myWingman, listOf(me), asked)!!.myRole)
        assertEquals(ChatRole.SINGLE_RECIPIENT, match.toMatchChat(otherSingle, noTeam, listOf(me), asked)!!.myRole)
        // With no wingmen and ms itself as initiator, mySingle is still on the initiating side.
        val introduced = match.copy(wingmen = emptyList(), initiatorId = "ms")
            .toMatchChat(mySingle, noTeam, emptyList(), Match("m2", "c1", mySingle, otherSingle, null, true))!!
        assertEquals(ChatRole.SINGLE_INITIATOR, introduced.myRole)
        assertEquals(ChatRole.SINGLE_RECIPIENT, introduced.allPossibleUsers[otherSingle])
    }

    @Test
    fun chatWithItsMatchAndMessagesSurvivesAParcel() {
        val chat = chat().copy(messages = listOf(Message("x", otherWingman, false, Date(5), false, "hi")))
        // setDataPosition(0) rewinds the parcel so createFromParcel reads from the start of what
        // was written.
        val parcel = Parcel.obtain().apply { chat.writeToParcel(this, 0); setDataPosition(0) }

        assertEquals(chat, Chat.CREATOR.createFromParcel(parcel))
    }
}
