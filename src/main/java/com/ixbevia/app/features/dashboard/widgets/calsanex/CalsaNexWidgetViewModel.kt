/*
 * Builds one widget state from two independent flows: the dashboard account summary and the user
 * session's entitlements. Both collections start in init, and each is held in its own Job, which
 * is cancelled before that flow is collected again, so at most one collection of each runs. Each
 * flow updates the shared MutableStateFlow through copy and touches only its own fields. Both UI
 * events restart both collections, and only Reload asks the summary for a refresh.
 */
package com.ixbevia.app.features.dashboard.widgets.calsanex

import androidx.lifecycle.viewModelScope
import app.dashboard.DashboardRepository
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetViewModel
import app.product.ProductItem
import session.UserSessionRepository
import com.ixbevia.core.resource.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import entitlement.hasProductsAccess
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CalsaNexWidgetViewModel @Inject constructor(
	private val dashboardRepository: DashboardRepository,
	private val userSessionRepository: UserSessionRepository
) : DashboardWidgetViewModel<CalsaNexWidgetViewState, CalsaNexWidgetEvent>() {

	private val mutableState = MutableStateFlow(CalsaNexWidgetViewState())
	val state: StateFlow<CalsaNexWidgetViewState> = mutableState

	/**
	 * Held so that a restart can cancel the previous collection before it launches another.
	 */
	private var widgetDataJob: Job? = null
	private var entitlementsJob: Job? = null

	init {
		watchWidgetData()
		watchProductEntitlements()
	}

	private fun updateError(error: Throwable?) {
		// Clears loading but leaves products untouched, so earlier items stay in the state
		// alongside the error.
		mutableState.update { it.copy(loading = false, error = error) }
	}

	private fun setLoading() {
		mutableState.update {
			it.copy(loading = true)
		}
	}

	private fun updateProducts(products: List<ProductItem>?) {
		mutableState.update {
			it.copy(
				loading = false,
				error = null,
				// The widget shows at most three products
				products = products?.take(3)
			)
		}
	}

	private fun watchProductEntitlements() {
		entitlementsJob?.cancel()
		entitlementsJob = viewModelScope.launch {
			// Only a successful session whose entitlements grant product access shows the label;
			// loading, errors and null entitlements hide it.
			userSessionRepository.watchUserSessionData()
				.mapLatest { resource ->
					when (resource) {
						is Resource.Error -> false
						is Resource.Loading -> false
						is Resource.Success -> resource.data.entitlements?.hasProductsAccess() == true
					}
				}
				.collectLatest { showCtaLabel ->
					mutableState.update { state -> state.copy(showCtaLabel = showCtaLabel) }
				}
		}
	}

	override fun watchWidgetData(refresh: Boolean) {
		widgetDataJob?.cancel()
		widgetDataJob = viewModelScope.launch {
			// Up to two retries resubscribe only when the flow throws; an emitted Resource.Error
			// is handled below and not retried.
			dashboardRepository.getAccountSummary(refresh)
				.retry(retries = 2)
				.collect { resource ->
					when (resource) {
						is Resource.Error -> updateError(resource.cause)
						is Resource.Success -> updateProducts(resource.data?.items)
						is Resource.Loading -> setLoading()
					}
				}
		}
	}

	override fun onEvent(event: CalsaNexWidgetEvent) {
		when (event) {
			// Same as Restart, except that the summary is requested with refresh set to true.
			ReloadEvent -> {
				watchWidgetData(refresh = true)
				watchProductEntitlements()
			}

			RestartEvent -> {
				watchWidgetData()
				watchProductEntitlements()
			}
		}
	}
}
