package com.pelreza.ui.new_onboarding

import androidx.compose.runtime.State
import com.pelreza.data.watchers.WatcherResult
import com.pelreza.domain.model.ReceivedInviteInfo
import com.pelreza.domain.model.Relation
import com.pelreza.domain.model.User
import com.pelreza.domain.model.toInviteInfo
import kotlinx.coroutines.flow.FlowCollector

// Maps each pending relation to invite info for the current user and passes it on.
class InviteInfoCollector(
    private val collector: FlowCollector<ReceivedInviteInfo?>,
    private val userDelegate: State<WatcherResult<User>?>
) : FlowCollector<Relation.PendingRelation?> {
    /**
     * A null relation is forwarded as null, and the user lookup is skipped, so downstream sees the
     * absence rather than a stale invite.
     */
    override suspend fun emit(value: Relation.PendingRelation?) {
        collector.emit(
            value?.toInviteInfo(completeSingleProfileScreenUser(userDelegate))
        )
    }
}
