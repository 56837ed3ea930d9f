/*
 * Sends chat actions to server-side cloud functions. Each method packs its arguments into a
 * parameter map and passes it, with a function name, to ParseCoroutines.callCloudFunction. The
 * first three methods take no result, while the two chat id methods return the string the function
 * sends back. The class keeps no state.
 */
package com.pelreza.data.api.parse

import com.pelreza.domain.model.chat.ChatType
import javax.inject.Inject

class ParseApiChat @Inject constructor() {
    suspend fun sendMessage(
        chatId: String,
        message: String
    ) {
        val params: Map<String, Any?> = mapOf(
            "chatId" to chatId,
            "message" to message
        )

        // Called with Unit as the result type, so nothing is returned to the caller.
        ParseCoroutines.callCloudFunction<Unit>(
            functionName = "sendChatMessage",
            params = params
        )
    }

    suspend fun markUserChatAsRead(chatId: String) {
        val params: Map<String, Any?> = mapOf("chatId" to chatId)
        ParseCoroutines.callCloudFunction<Unit>(
            functionName = "markUserChatAsRead",
            params = params
        )
    }

    suspend fun leaveChat(chatId: String) {
        ParseCoroutines.callCloudFunction<Unit>(
            functionName = "leaveChat",
            params = mapOf("chatId" to chatId)
        )
    }

    /**
     * Asks for the chat between the caller, as the only wingman, and another single on behalf of
     * the caller's own single: mySingle goes in as the friend and the initiator's friend, and
     * otherSingle is both the single and the recipient.
     */
    suspend fun getChatIdForSingle(myId: String, otherSingle: String, mySingle: String): String {
        return ParseCoroutines.callCloudFunction(
            functionName = "getChatIdForSingle",
            params = mapOf(
                "singleFriendId" to mySingle,
                "singleId" to otherSingle,
                "metadata" to mapOf(
                    "type" to ChatType.WINGMAN_TO_SINGLE.toString(),
                    "singleIds" to listOf(mySingle, otherSingle),
                    "wingmanIds" to listOf(myId),
                    "initiatorId" to myId,
                    "recipientId" to otherSingle,
                    "initiatorFriendId" to mySingle
                )
            )
        )
    }

    suspend fun getChatIdForWingman(
        myId: String,
        otherSingle: String,
        otherWingman: String,
        mySingle: String?
    ): String {
        return ParseCoroutines.callCloudFunction(
            functionName = "getChatIdForWingman",
            params = if (mySingle == null) {
                mapOf(
                    "singleId" to otherSingle,
                    "singleFriendId" to otherSingle,
                    "wingmanId" to otherWingman,
                    "metadata" to mapOf(
                        "type" to ChatType.WINGMAN_TO_SINGLE.toString(),
                        "singleIds" to listOf(myId, otherSingle),
                        "wingmanIds" to listOf(otherWingman),
                        "initiatorId" to myId,
                        "recipientId" to otherWingman,
                        "recipientFriendId" to otherSingle
                    )
                )
            } else {
                // With a single, four people take part: for myId w1, mySingle s1, otherSingle s2
                // and otherWingman w2, singleIds is [s1, s2], wingmanIds is [w1, w2] and the type
                // is WINGMAN_TO_WINGMAN.
                mapOf(
                    "singleFriendId" to mySingle,
                    "singleId" to otherSingle,
                    "wingmanId" to otherWingman,
                    "metadata" to mapOf(
                        "type" to ChatType.WINGMAN_TO_WINGMAN.toString(),
                        "singleIds" to listOf(mySingle, otherSingle),
                        "wingmanIds" to listOf(myId, otherWingman),
                        "initiatorId" to myId,
                        "recipientId" to otherWingman,
                        "initiatorFriendId" to mySingle,
                        "recipientFriendId" to otherSingle
                    )
                )
            }
        )
    }
}
