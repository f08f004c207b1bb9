/*
 * Watches the repository's business-entity stream and turns each Resource into an update of
 * EducationStudioState, exposed as a StateFlow. Collection starts on construction and restarts on
 * ReloadEvent, with watchJob holding the current collector. Success builds the education studio
 * URL from the entity's uuid and clears the error, Error stores the cause and ends loading, and
 * Loading only sets the flag.
 */
package com.ixbevia.app.features.education

import androidx.lifecycle.viewModelScope
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.businessentity.BusinessEntityRepository
import config.AppEnvironment
import web.WebPaths
import app.mvi.UdfViewModel
import app.net.uri.withPath
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EducationStudioViewModel @Inject constructor(
    businessEntityRepository: BusinessEntityRepository,
    environment: AppEnvironment,
) : UdfViewModel<EducationStudioState, EducationStudioViewEvent>() {

    /**
     * All state changes go through update, which applies each copy atomically to the latest value.
     */
    private val stateFlowOf = MutableStateFlow(
        value = EducationStudioState()
    )

    /**
     * Typed as StateFlow, so outside callers see only the read-only interface of the same flow.
     */
    val state: StateFlow<EducationStudioState>
        get() = stateFlowOf

    private val businessEntityRepository: BusinessEntityRepository
    private val environment: AppEnvironment
    private var watchJob: Job? = null

    /**
     * stateFlowOf is declared above this block, so it is already set up when the collector starts
     * writing to it.
     */
    init {
        this.businessEntityRepository = businessEntityRepository
        this.environment = environment
        watchBusinessEntity()
    }

    private fun watchBusinessEntity() {
        // Cancelling first keeps a reload from leaving two collectors writing state at once.
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            businessEntityRepository.observeBusinessEntities().collect { resource ->
                when (resource) {
                    is Resource.Error -> {
                        stateFlowOf.update {
                            it.copy(
                                error = resource.cause,
                                isLoading = false,
                            )
                        }
                    }

                    is Resource.Loading -> stateFlowOf.update {
                        // url and error are kept, so after an Error followed by a reload that
                        // emits Loading, the error and the spinner are both set until Success or
                        // Error arrives.
                        it.copy(
                            isLoading = true,
                        )
                    }

                    is Resource.Success -> {
                        // The uuid is passed as it stands into the path.
                        val encodedId = resource.data.uuid
                        val url = environment
                            .withPath(WebPaths.educationStudio(encodedId))
                        stateFlowOf.update {
                            it.copy(
                                url = url.toString(),
                                error = null,
                                isLoading = false
                            )
                        }
                    }
                }
            }
        }
    }

    override fun processEvent(event: EducationStudioViewEvent) {
        when (event) {
            ReloadEvent -> {
                // Re-subscribes to observeBusinessEntities from scratch rather than retrying only
                // the failed step.
                watchBusinessEntity()
            }
        }
    }
}
