/*
 * Turns the home-loaded event into navigation effects driven by the repository's stream of
 * business entities. processEvent starts collection in viewModelScope and puts each effect into a
 * buffered channel, which effects exposes for one-time consumption.
 */
package com.ixbevia.app.features.home

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import businesscontext.BusinessContext
import app.businessentity.BusinessEntityRepository
import app.mvi.UdfViewModel
import app.zen.BusinessEntity
import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val businessEntityRepository: BusinessEntityRepository,
) : UdfViewModel<HomeState, HomeEvent>() {
    private val state = MutableStateFlow(HomeState)
    /**
     * Buffered so that sends need not wait for a collector, and receiveAsFlow hands each effect to
     * only one receiver.
     */
    private val effectChannel = Channel<HomeEffect>(Channel.BUFFERED)
    val effects: Flow<HomeEffect> = effectChannel.receiveAsFlow()

    private suspend fun emitNavigateToTab(businessUuid: String, businessName: String) {
        effectChannel.send(
            HomeEffect.Route(
                HomeDestination.TabNavigationRoute.WithArgs(
                    businessContext = BusinessContext(businessUuid, businessName),
                ),
            ),
        )
    }

    override fun processEvent(event: HomeEvent) {
        when (event) {
            HandleHomeLoaded -> viewModelScope.launch {
                // Only Success resources pass, and an entity with the same uuid as the previous
                // one is dropped, so a change to the name alone does not navigate again.
                businessEntityRepository.observeBusinessEntities()
                    .filterIsInstance<Resource.Success<BusinessEntity>>()
                    .distinctUntilChangedBy { resource -> resource.data.uuid }
                    .onEach { resource -> emitNavigateToTab(resource.data.uuid, resource.data.name) }
                    .drop(1)
                    .take(1)
                    .collectLatest {
                        // Runs only for the second distinct uuid, after onEach has already sent
                        // its tab route, and take then ends collection. For the uuid sequence A,
                        // A, B, C, the effects are Tab(A), Tab(B), then Loading, and C is never
                        // read.
                        effectChannel.send(HomeEffect.Route(HomeDestination.Loading))
                    }
            }
        }
    }
}
