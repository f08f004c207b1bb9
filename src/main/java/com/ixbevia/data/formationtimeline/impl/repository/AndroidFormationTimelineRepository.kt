/*
 * Feeds the formation timeline from the current user session by querying the service with the
 * session's business entity UUID, and exposes each result as a resource flow.
 */
package com.ixbevia.data.formationtimeline.impl.repository

import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.toResourceFlow
import com.ixbevia.data.formationtimeline.impl.service.FormationTimelineService
import app.data.ResourceFlowSource
import app.zen.FormationTimeline
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import session.UserSessionRepository

class AndroidFormationTimelineRepository(
    private val userSessionRepository: UserSessionRepository,
    private val service: FormationTimelineService
) : ResourceFlowSource {
    override suspend fun fetch(): Flow<Resource<FormationTimeline?>> =
        userSessionRepository.watchUserSessionData().flatMapLatest {
            when (it) {
                // An error that still carries a session loads the timeline anyway
                is Resource.Error -> if (it.data != null) {
                    service.getFormationTimeline(it.data!!.businessEntityUuid).toResourceFlow()
                } else {
                    // Without session data there is no UUID to query, so only the original cause
                    // is passed on, with no data.
                    flowOf(Resource.Error(cause = it.cause))
                }
                is Resource.Loading -> flowOf(Resource.Loading())
                is Resource.Success -> service.getFormationTimeline(it.data!!.businessEntityUuid).toResourceFlow()
            }
        }
}
