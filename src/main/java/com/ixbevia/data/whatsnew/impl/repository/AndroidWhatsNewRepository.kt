/*
 * Combines network and local storage into the what's-new state. The latest response arrives as a
 * Resource flow. The per-version flow merges it with the suggested-update flow into one Resource,
 * so a pending update hides the data. Storage records menu dismissal and the last seen version,
 * which the unseen check reads.
 */
package com.ixbevia.data.whatsnew.impl.repository

import whatsnew.WhatsNewRepository
import app.zen.SuggestedUpdate
import app.zen.WhatsNewResponse
import repository.SuggestedUpdateRepository
import config.AppEnvironment
import app.whatsnew.WhatsNewStorage
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.data.whatsnew.impl.service.WhatsNewService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class AndroidWhatsNewRepository(
    private val service: WhatsNewService,
    private val storage: WhatsNewStorage,
    private val environment: AppEnvironment,
    private val suggestedUpdateRepository: SuggestedUpdateRepository
) : WhatsNewRepository {

    override fun fetchLatestWhatsNewData(): Flow<Resource<WhatsNewResponse>> {
        return resourceFlow { service.getWhatsNewData() }
    }

    override fun fetchWhatsNewDataForCurrentVersion(alwaysShow: Boolean): Flow<Resource<WhatsNewResponse?>> {
        // The lambda receives the latest value of each flow in argument order, so index 0 is the
        // suggested update and index 1 the response.
        return combine<Resource<*>, Resource<WhatsNewResponse?>>(
            suggestedUpdateRepository.fetchSuggestedUpdate(),
            fetchLatestWhatsNewData()
        ) { resources ->
            val loading = resources.filterIsInstance<Resource.Loading<*>>().firstOrNull()
            val error = resources.filterIsInstance<Resource.Error<*>>().firstOrNull()
            // Data is extracted only once both sources succeed; one Success beside one Loading
            // yields Loading instead.
            val success = if (resources.all { it is Resource.Success<*> }) {
                resources.filterIsInstance<Resource.Success<*>>().map { it.data }.toTypedArray()
            } else {
                null
            }

            // Loading takes precedence over errors; the data is only shown when no update is suggested.
            when {
                loading != null -> Resource.Loading(null)
                error != null -> Resource.Error(null, error.cause)
                success != null -> {
                    // A null suggested update means none is pending.
                    val suggestedUpdate = success[0] as SuggestedUpdate?
                    val whatsNew = success[1] as WhatsNewResponse?
                    val shouldShow = suggestedUpdate == null && (
                        alwaysShow || whatsNew?.isCurrentVersionUnseen() == true
                        )
                    // Hidden data is emitted as Success(null), so callers get a settled state
                    // rather than Loading.
                    Resource.Success(whatsNew.takeIf { shouldShow })
                }
                else -> Resource.Loading()
            }
        }.distinctUntilChanged()
    }

    private fun WhatsNewResponse.isCurrentVersionUnseen(): Boolean {
        // The response tag carries a leading v, so environment version 2.3 matches only "v2.3".
        return version == "v${environment.version}" && !storage.isLastSeenVersionCurrent()
    }

    override fun isDismissed(): Boolean = storage.isViewedFromMenu()

    override fun dismiss() {
        storage.markViewedFromMenu()
    }

    override fun reset() {
        storage.saveLastSeenVersion()
    }
}
