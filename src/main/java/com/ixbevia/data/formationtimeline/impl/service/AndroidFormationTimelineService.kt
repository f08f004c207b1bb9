/*
 * Queries the formation timeline for one business entity through Apollo and maps each response to
 * the domain timeline, or to null when the response has none.
 */
package com.ixbevia.data.formationtimeline.impl.service

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.ixbevia.core.network.utils.watch
import app.zen.FormationTimeline
import app.graphql.operations.FormationTimelineQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.TimeZone

class AndroidFormationTimelineService(private val client: ApolloClient) : FormationTimelineService {
    /**
     * The query carries the device's default time zone ID, and with CacheFirst Apollo answers from
     * its normalized cache before going to the network.
     */
    override suspend fun getFormationTimeline(businessEntityUuid: String): Flow<FormationTimeline?> = client
        .query(
            FormationTimelineQuery(
                businessEntityUuid = businessEntityUuid,
                timezone = TimeZone.getDefault().id
            )
        )
        .fetchPolicy(FetchPolicy.CacheFirst)
        .watch()
        .map { it.data!!.formationTimelineV2?.zenFormationTimeline }
}
