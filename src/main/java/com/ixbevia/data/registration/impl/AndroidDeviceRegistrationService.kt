/*
 * Sends register and deregister mutations through Apollo and returns the status response from each
 * reply. Both requests use NetworkOnly, so the normalized cache is skipped and every call goes to
 * the network.
 */
package com.ixbevia.data.registration.impl

import app.graphql.operations.DeregisterDeviceMutation
import app.graphql.operations.RegisterDeviceMutation
import app.graphql.schema.RegisterDeviceRequest
import app.zen.StatusResponse
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy

class AndroidDeviceRegistrationService constructor(
    private val client: ApolloClient
) : DeviceRegistrationService {

    override suspend fun deregisterDevice(deviceId: String): StatusResponse {
        val response = client.mutation(DeregisterDeviceMutation(deviceId))
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()

        // dataOrThrow throws when the response has no data, so request failures reach the caller
        // as exceptions.
        return response.dataOrThrow().deregisterDevice.zenStatusResponse
    }

    override suspend fun registerDevice(request: RegisterDeviceRequest): StatusResponse {
        val response = client.mutation(RegisterDeviceMutation(request))
            .fetchPolicy(FetchPolicy.NetworkOnly)
            .execute()

        return response.dataOrThrow().registerDevice.zenStatusResponse
    }
}
