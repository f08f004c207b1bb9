/*
 * Drives the dashboard screen for one business entity: it exposes a state flow for the UI and a
 * separate stream of one-shot navigation events. At construction it starts three coroutines: one
 * copies the active entity name from session data, one maps the dashboard repository's resource
 * stream into loading, error and success state, and one turns fallback document-viewer signals
 * into navigation routes. processEvent handles user actions by logging analytics, then sending a
 * route or tab change, dispatching a deep link, or restarting collection. The session and
 * dashboard collectors keep their Job so that a restart cancels the old one first.
 */
package com.ixbevia.app.features.dashboard

import android.Manifest
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics3.AccountEvents
import app.dashboard.DashboardRepository
import app.deeplink.DeeplinkDispatcher
import app.document.viewer.DocumentViewer
import app.document.viewer.OpenFallbackDocumentViewer
import config.AppEnvironment
import app.mvi.UdfViewModel
import notifications.AppNotificationManager
import session.UserSessionRepository
import app.state.api.AppState
import app.net.uri.withPath
import com.ixbevia.app.urls.WebUrls
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.windowedLoadDebounce
import entitlement.EntitlementRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this through the assisted Factory, so the entity UUID comes from the caller while
 * every other dependency is injected.
 */
@HiltViewModel(assistedFactory = DashboardViewModel.Factory::class)
class DashboardViewModel @AssistedInject constructor(
  @Assisted private val businessEntityUuid: String,
  private val analytics: AccountEvents,
  private val appState: AppState,
  private val appNotificationManager: AppNotificationManager,
  private val dashboardRepository: DashboardRepository,
  private val deepLinkDispatcher: DeeplinkDispatcher,
  private val entitlementRepository: EntitlementRepository,
  private val environment: AppEnvironment,
  private val nativeDocumentViewerSignaler: DocumentViewer,
  private val userSessionRepository: UserSessionRepository,
) : UdfViewModel<DashboardViewState, DashboardEvent>() {
  /**
   * Holds the running dashboard collector so that watchDashboard can cancel it before relaunching;
   * without this, a pull-to-refresh or reload would leave two collectors writing the same state.
   */
  private var dashboardJob: Job? = null
  /**
   * Holds the running session-name collector for the same reason; ReloadClicked relaunches it.
   */
  private var activeBusinessJob: Job? = null

  /**
   * Sends use trySend, which never suspends; if the buffer is full the event is dropped. Events
   * reach every collector (the root and each widget); while nothing collects they stay
   * buffered in the channel until a collector arrives.
   */
  private val eventChannel = Channel<NavigationEvent>(Channel.BUFFERED)

  /** Stateless, non-UI events. */
  val events: Flow<NavigationEvent> =
    eventChannel.receiveAsFlow().shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)

  /**
   * Starts in the loading state, so the first frame shows a spinner before any resource arrives.
   */
  private val mutableState = MutableStateFlow(DashboardViewState(isLoading = true))

  /** Stateful, UI changing events. */
  val state: StateFlow<DashboardViewState> = mutableState

  /**
   * Each watcher launches its own coroutine, so none of the three calls blocks the others.
   */
  init {
    watchActiveBusinessEntityName()
    watchDashboard()
    watchNativeDocumentViewerSignaler()
  }

  /**
   * Shows the notification prompt once when push notifications are disabled
   * at the system or the app level.
   */
  private fun checkNotificationData() {
    viewModelScope.launch {
      appNotificationManager.getNotificationStatus().run {
        // The prompt appears only when either switch is off and no earlier prompt was recorded;
        // for example, systemEnabled true, appEnabled false and promptShown false shows it. It is
        // marked before sending because this check runs after every successful load.
        if ((!this.systemEnabled || !this.appEnabled) && !this.promptShown) {
          appNotificationManager.setPrompted(true)
          eventChannel.trySend(ShowNotificationPrompt)
        }
      }
    }
  }

  private fun refreshEntitlement() {
    // After asking for fresh entitlements, the dashboard collection is restarted, and the new
    // collection requests refresh = true.
    entitlementRepository.refreshEntitlements(businessEntityUuid = businessEntityUuid)
    watchDashboard()
  }

  /**
   * Clears both loading flags so that no spinner stays over the error.
   */
  private fun setError(exception: Throwable) {
    mutableState.update { current ->
      current.copy(isLoading = false, isPullToRefresh = false, exception = exception)
    }
  }

  private fun showLoading() {
    mutableState.update { current -> current.copy(isLoading = true, exception = null) }
  }

  private fun hideLoading() {
    // Sets only the pull-to-refresh flag. watchDashboard reads this flag to skip the full loading
    // state and to send RestartWidgets on the next success.
    mutableState.update { current -> current.copy(isPullToRefresh = true) }
  }

  private fun watchActiveBusinessEntityName() {
    activeBusinessJob?.cancel()
    activeBusinessJob = viewModelScope.launch {
      // Equal consecutive session values are dropped, so state changes only when the session does;
      // a null data or entity gives a null name.
      userSessionRepository.watchUserSessionData()
        .distinctUntilChanged()
        .collect { resource ->
          mutableState.update { current ->
            current.copy(activeBusinessEntityName = resource.data?.businessEntity?.name)
          }
        }
    }
  }

  private fun watchDashboard() {
    dashboardJob?.cancel()
    dashboardJob = viewModelScope.launch {
      // While a pull-to-refresh is in progress, Loading resources are ignored, so the current
      // content stays visible. For example, after PullToRefresh the flag is true, a Loading does
      // nothing, and the following Success clears the flag.
      dashboardRepository
        .watchDashboard(refresh = true)
        .windowedLoadDebounce()
        .collect { resource ->
          when (resource) {
            is Resource.Error -> setError(resource.cause)
            is Resource.Loading -> if (!mutableState.value.isPullToRefresh) showLoading()
            is Resource.Success -> {
              // The restart signal has to be sent before the update below resets isPullToRefresh;
              // reversing the two steps would lose it.
              if (mutableState.value.isPullToRefresh) {
                eventChannel.trySend(RestartWidgets)
              }
              mutableState.update { current ->
                current.copy(
                  isLoading = false,
                  isPullToRefresh = false,
                  exception = null,
                  dashboardData = resource.data,
                  refreshDashboardOnReturn = false
                )
              }
              // The notification prompt is only checked after the dashboard data has loaded
              checkNotificationData()
            }
          }
        }
    }
  }

  private fun watchNativeDocumentViewerSignaler() {
    viewModelScope.launch {
      nativeDocumentViewerSignaler
        .events
        .collect { event ->
          when(event) {
            is OpenFallbackDocumentViewer -> {
              // Only fallback events act here: each becomes a document-viewer route carrying its
              // category and UUID, and every other event is ignored.
              eventChannel.trySend(Route(DashboardRoute.DocumentViewer.WithArgs(
                category = event.documentCategory,
                documentUuid = event.documentUuid
              )))
            }
            else -> Unit
          }
        }
    }
  }

  /**
   * trySend results are never checked, so a navigation event is dropped if the channel buffer is
   * full.
   */
  override fun processEvent(event: DashboardEvent) {
    when (event) {
      is CompleteFormationClicked -> {
        // Sets a reload-on-return flag before leaving for the web document center; the next
        // successful load resets it to false.
        mutableState.update { current -> current.copy(refreshDashboardOnReturn = true) }
        val url = environment.withPath(WebUrls.documentCenterUrl())
        analytics.accountNavigationPressed(
          buttonText = event.buttonText,
          destination = url.toString(),
          style = event.buttonStyle,
        )
        eventChannel.trySend(
          Route(
            DashboardRoute.ZenWebView.WithArgs(
              url = url.toString(),
            ),
          ),
        )
      }
      is DashboardBankingCtaClicked -> {
        analytics.accountButtonPressed(
          buttonText = event.buttonText,
          asset = event.asset,
          style = event.style,
        )
        // The deep link is dispatched inside viewModelScope, so the work ends when the view model
        // is cleared.
        viewModelScope.launch {
          val url = environment.withPath(WebUrls.dashboardUrl(businessEntityUuid)).toString()
          deepLinkDispatcher.handleUri(Uri.parse(url))
        }
      }
      is DashboardComplianceCtaClicked -> {
        analytics.accountOptionPressed(
          buttonText = event.buttonText,
          asset = event.asset,
          style = event.style,
        )
        eventChannel.trySend(NavigateToTab(event.tabNavigationItem))
      }
      is DashboardComplianceEventClicked -> {
        analytics.eventSelected(
          eventTitle = event.eventTitle,
          eventPosition = event.eventPosition,
        )
        eventChannel.trySend(
          Route(
            DashboardRoute.EventDetails.WithArgs(
              eventUuid = event.eventUuid,
            ),
          ),
        )
      }
      BankingWidgetClicked -> analytics.accountFlowStarted()
      is DashboardDocumentCenterCtaClicked -> {
        analytics.accountActionPressed(
          buttonText = event.buttonText,
          asset = event.asset,
          style = event.style,
        )
        eventChannel.trySend(NavigateToTab(event.tabNavigationItem))
      }
      is DashboardFormationTrackerClicked -> {
        analytics.formationStatusViewed(formationStatus = event.formationStatus)
        eventChannel.trySend(Route(DashboardRoute.FormationTracker))
      }
      is DashboardOrdersCtaClicked -> {
        val url = environment.withPath(
          WebUrls.businessEntityUrl(businessEntityUuid),
        )
        // Unlike CompleteFormationClicked, this branch sends the route before the analytics call.
        eventChannel.trySend(
          Route(
            DashboardRoute.ZenWebView.WithArgs(
              url = url.toString(),
            ),
          ),
        )
        analytics.accountLinkPressed(
          asset = event.asset,
          linkText = event.buttonText,
          destination = url.toString(),
          style = event.style,
        )
      }
      is DashboardCalsaNexCtaClicked -> {
        analytics.accountToggleTapped(
          buttonText = event.buttonText,
          asset = event.asset,
          style = event.style,
        )
        eventChannel.trySend(Route(DashboardRoute.CalsaNex))
      }
      is DashboardCalsaNexItemClicked -> {
        analytics.productSelected(
          productTitle = event.productName,
          productService = event.productSlug,
        )
        eventChannel.trySend(
          Route(
            DashboardRoute.ProductDetails.WithArgs(
              productSlug = event.productSlug,
              productName = event.productName,
            ),
          ),
        )
      }
      ScreenViewed -> analytics.accountCompleted()
      PullToRefresh -> {
        hideLoading() // Marks the refresh so the current content stays visible while loading
        watchDashboard() // Restart the dashboard collection
        // A pull-to-refresh also logs a page view.
        analytics.accountPageViewed()
      }
      is DashboardDocumentClicked -> {
        analytics.documentViewed(
          documentTitle = event.documentTitle,
        )
        nativeDocumentViewerSignaler.openNativeDocumentViewer(
          context = event.context,
          documentUuid = event.documentUuid,
          documentCategory = event.documentCategory,
          fileName = event.fileName,
        )
      }
      is NotificationPromptSubmitted -> {
        analytics.termsAccepted(event.isGranted)
        // Stores the user's answer for the notification permission in the shared app state.
        appState.setAppPermission(appPermission = Manifest.permission.POST_NOTIFICATIONS, isGranted = event.isGranted)
      }
      ReloadClicked -> {
        // Reload restarts both collectors, and each one cancels its previous job first.
        watchActiveBusinessEntityName()
        watchDashboard()
      }
      Refresh -> {
        // Shows loading at once, because refreshEntitlement only restarts the collection and sets
        // no state itself.
        mutableState.update { current -> current.copy(isLoading = true) }
        refreshEntitlement()
      }
      // The banner routes go to fixed product slugs and names and log no analytics.
      CalmeLioBannerClicked -> {
        eventChannel.trySend(
          Route(
            DashboardRoute.ProductDetails.WithArgs(
              productSlug = "tax-services",
              productName = "Tax Services",
            ),
          ),
        )
      }
      BlrBannerClicked -> {
        eventChannel.trySend(
          Route(
            DashboardRoute.ProductDetails.WithArgs(
              productSlug = "business-license-report",
              productName = "Business License Report",
            ),
          ),
        )
      }
    }
  }

  /**
   * Lets callers create the view model for a given entity UUID.
   */
  @AssistedFactory
  fun interface Factory {
    fun create(businessEntityUuid: String): DashboardViewModel
  }
}
