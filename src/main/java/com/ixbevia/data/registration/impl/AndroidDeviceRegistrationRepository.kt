/*
 * Registers the device with the backend when the app starts and deregisters it when the app stops,
 * in both cases only while the session status value is true. Registration runs as a single job in
 * the process lifecycle scope, and a lock keeps starts from overlapping. Registration failures are
 * sent to error reporting, while failures on stop are dropped.
 */
package com.ixbevia.data.registration.impl

import account.cache.AccountCache
import app.graphql.schema.RegisterDeviceRequest
import app.lifecycle2.LifecycleCallbacks
import app.text.TextSource
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.apollographql.apollo.api.Optional
import com.ixbevia.core.errors.zb.app.DeviceRegistrationError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import session.SessionController

class AndroidDeviceRegistrationRepository constructor (
    private val deviceRegistrationService: DeviceRegistrationService,
    private val deviceTokenService: TextSource,
    private val userRepository: AccountCache,
    private var sessionManager: SessionController,
    private val errorReporting: ErrorReporting,
) : LifecycleCallbacks {

    private val lock = Unit
    /**
     * Holds the last launched registration job; a new one is started only when this is null or no
     * longer active.
     */
    private var registrationJob: Job? = null
    private val scope = ProcessLifecycleOwner.get().lifecycleScope

    override suspend fun onAppStart() {
        runCatching {
            if (sessionManager.statusFlow.value) {
                // The active check and the assignment of a new job happen under one lock, so two
                // concurrent starts cannot both launch.
                synchronized(lock) {
                    // keep the existing job instead of launching another while it is active
                    if (registrationJob?.isActive == true) {
                        return
                    }
                    // The job outlives this suspend call: onAppStart returns right after launching
                    // and does not wait for registration to finish.
                    registrationJob = scope.launch {
                        runCatching {
                            val token = deviceTokenService.fetchMessage()
                            val deviceId = deviceTokenService.fetchTitle()
                            val userId = userRepository.loadToken()
                            deviceRegistrationService.registerDevice(
                                RegisterDeviceRequest(userId, deviceId, Optional.presentIfNotNull(token))
                            )
                        }.onFailure { errorReporting.recordException(DeviceRegistrationError(it)) }
                    }
                }
            }
        }
    }

    override suspend fun onAppStop() {
        // Any exception here, including from deregisterDevice, is discarded without being
        // reported.
        runCatching {
            // Clearing happens before the device id is read and whatever the session state is.
            deviceTokenService.clear()
            val deviceId = deviceTokenService.fetchTitle()
            if (sessionManager.statusFlow.value) {
                deviceRegistrationService.deregisterDevice(deviceId)
            }
        }
    }
}
