/*
 * Contract for registering a device from a request and deregistering it by device id, each
 * returning a status response.
 */
package com.ixbevia.data.registration.impl

import app.graphql.schema.RegisterDeviceRequest
import app.zen.StatusResponse

interface DeviceRegistrationService {

    suspend fun deregisterDevice(deviceId: String): StatusResponse

    suspend fun registerDevice(request: RegisterDeviceRequest): StatusResponse
}
