/*
 * Keeps the dashboard banner list in a state flow and turns banner events into state changes,
 * repository calls and analytics. Construction starts collecting the repository's banner flow, and
 * each successful emission replaces the list. processEvent edits the same state. Visibility
 * depends on order: DashboardLoaded only sets its flag if more than one banner has already loaded.
 */
package com.ixbevia.app.features.dashboard.banners

import app.analytics3.BannerEvents
import androidx.lifecycle.viewModelScope
import banner.BannerCard
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.resource.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import app.dashboard.BannerRepository

@HiltViewModel
class BannerListViewModel @Inject constructor(
    private val analytics: BannerEvents,
    private val bannerRepository: BannerRepository,
) : UdfViewModel<BannerListViewState, BannerEvent>() {

    // region State management

    private val mutableState: MutableStateFlow<BannerListViewState> = MutableStateFlow(BannerListViewState())
    val state: StateFlow<BannerListViewState> = mutableState

    /**
     * Collection runs in viewModelScope, so it stops when the view model is cleared; every
     * emission goes through BannerListCollector.
     */
    private fun loadBannerList() {
        viewModelScope.launch {
            bannerRepository.getBanners()
                .collect(BannerListCollector())
        }
    }

    private inner class BannerListCollector : FlowCollector<Resource<List<BannerCard>>> {

        override suspend fun emit(value: Resource<List<BannerCard>>) {
            handleResult(value)
        }

        /**
         * Success replaces the whole list; an empty success leaves bannerDataLoaded false, so
         * nothing shows. Error and Loading change nothing, so the previous list stays.
         */
        private fun handleResult(resource: Resource<List<BannerCard>>) {
            when (resource) {
                is Resource.Error -> return
                is Resource.Loading -> return
                is Resource.Success -> mutableState.update { previousState ->
                    previousState.copy(
                        bannerList = resource.data,
                        bannerDataLoaded = resource.data.isNotEmpty(),
                    )
                }
            }
        }
    }

    // endregion

    init {
        // Must stay below the mutableState declaration, because initialisers run in order and the
        // collector writes to mutableState.
        loadBannerList()
    }

    /**
     * Only Blr and CalmeLio cards are tracked, each through its own analytics call; other card
     * types are ignored.
     */
    private fun trackBannerAction(bannerData: BannerCard, buttonText: String, style: ElementStyle) {
        when (bannerData) {
            is BannerCard.Blr -> analytics.bannerActionPressed(buttonText, style)
            is BannerCard.CalmeLio -> analytics.bannerActionTapped(buttonText, style)
            else -> Unit
        }
    }

    /**
     * Only sends analytics; the list removal and the repository dismissal happen in the
     * CloseBanner branch.
     */
    private fun dismissBanner(bannerData: BannerCard, assetName: String?) {
        when (bannerData) {
            is BannerCard.CalmeLio -> analytics.assetDismissed(assetName)
            is BannerCard.Blr -> analytics.assetViewed(assetName)
            else -> Unit
        }
    }

    override fun processEvent(event: BannerEvent) {
        when (event) {
            is CloseBanner -> {
                // Removes every card equal to the closed one, so duplicates disappear together.
                mutableState.update { previousState ->
                    previousState.copy(
                        bannerList = state.value.bannerList.filter { it != event.bannerData },
                    )
                }

                // The card leaves state before this call finishes, and nothing in state waits on
                // its result.
                viewModelScope.launch {
                    bannerRepository.dismissBanner(event.bannerData.id)
                }
                dismissBanner(
                    bannerData = event.bannerData,
                    assetName = event.assetName,
                )
            }
            // The check uses the list at the time of the event: with zero or one banner nothing
            // changes, and a later load does not set the flag by itself.
            DashboardLoaded -> {
                // Need to have at least two banners.
                if (mutableState.value.bannerList.size > 1) {
                    mutableState.update { previousState ->
                        previousState.copy(
                            dashboardLoaded = true,
                        )
                    }
                }
            }
            // Nothing here clears hideBanner, so isBannerVisible stays false from now on.
            HideBanner ->
                mutableState.update { previousState ->
                    previousState.copy(
                        hideBanner = true,
                    )
                }
            is TrackBannerActionClicked -> trackBannerAction(event.bannerData, event.buttonText, event.style)
            is CalmeLioBannerViewed -> analytics.bannerDismissed(event.title)
            is BlrBannerViewed -> analytics.bannerShown(event.title)
        }
    }
}
