/*
 * Sends a push state change for a uuid as the UpdatePush mutation and returns its zen status
 * response; dataOrThrow throws when no data comes back.
 */
package com.ixbevia.data.notifications.impl

import com.apollographql.apollo.ApolloClient
import com.ixbevia.apollo.type.PushState
import app.graphql.operations.UpdatePushMutation
import app.zen.StatusResponse

class AndroidPushNotificationService(
    private val client: ApolloClient
) : PushNotificationService {
    override suspend fun updatePushState(uuid: String, state: PushState): StatusResponse {
        return client.mutation(UpdatePushMutation(uuid, state)).execute().dataOrThrow().updatePush.zenStatusResponse
    }
}
