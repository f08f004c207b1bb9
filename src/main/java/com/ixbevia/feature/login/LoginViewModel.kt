/*
 * Drives the login screen: it turns each LoginEvent from the UI into analytics calls, one-shot UI
 * events and updates to a single LoginViewState flow. The screen reads getState() for rendering
 * and collects getUiEvents() for navigation, modals, licenses and error banners. Both login
 * buttons start the session through SessionController and map each resulting Resource to the
 * loading flag or an error banner. A feature-flag string is watched from construction and is
 * passed back out as a FormationUrlReceived event. The formation URL reaches the state only
 * through the UpdateFormationUrlWithAttribution event.
 */
package com.ixbevia.feature.login

import app.mvi.UdfViewModel
import app.net.uri.withPath
import config.AppEnvironment
import dagger.hilt.android.lifecycle.HiltViewModel
import errorlevels.ErrorClassifier
import install.InstallTracker
import javax.inject.Inject
import session.SessionController
import Q6.LegalPaths
import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureFlagService
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.auth.analytics.AuthAnalytics

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val analytics: AuthAnalytics,
    private val installTracker: InstallTracker,
    private val environment: AppEnvironment,
    private val errorReporting: ErrorReporting,
    private val featureFlagService: FeatureFlagService,
    private val sessionManager: SessionController,
) : UdfViewModel<LoginViewState, LoginEvent>() {

    /**
     * Seeded with the injected environment, because the view state needs it to build the legal
     * links and the version text.
     */
    private val state = MutableStateFlow(LoginViewState(environment = environment))
    /**
     * Carries one-shot events of mixed types, so it is typed as Any; the buffer lets trySend hand
     * off an event without suspending while no collector is active.
     */
    private val events = Channel<Any>(Channel.BUFFERED)

    init {
        viewModelScope.launch {
            // Runs for as long as viewModelScope is active, because collecting the flag flow does
            // not end on its own.
            watchFeatureFlags()
        }
    }

    /**
     * receiveAsFlow gives each event to a single collector, so an event is handled once and not
     * replayed to later collectors.
     */
    fun getUiEvents(): Flow<Any> = events.receiveAsFlow()

    fun getState(): StateFlow<LoginViewState> = state.asStateFlow()

    override fun processEvent(event: LoginEvent) {
        when (event) {
            LoginEvent.ScreenViewed -> {
                analytics.trackLoginScreenViewed()
            }

            is LoginEvent.LinkPressed -> {
                val termsOfService = LegalPaths.termsOfService()
                val privacyPolicy = LegalPaths.privacyPolicy()
                // Matches the tapped URL against the same environment-prefixed legal paths that
                // getLegalText puts into the legal text; any other destination logs nothing here
                // but still opens the modal below.
                when (event.destination) {
                    environment.withPath(privacyPolicy) -> analytics.trackPrivacyPolicyTapped(
                        linkText = event.linkText,
                        destination = event.destination,
                    )

                    environment.withPath(termsOfService) -> analytics.trackTermsOfServiceTapped(
                        linkText = event.linkText,
                        destination = event.destination,
                    )
                }
                events.trySend(
                    ModalRoute(WebViewRoute.WebViewTemplate.WithArgs(event.destination, event.linkText)),
                )
            }

            is LoginEvent.LoginButtonPressed -> {
                analytics.trackSignInButtonTapped(
                    buttonText = event.buttonText,
                    style = event.style,
                )
                // Each press starts a separate coroutine, so pressing again while a login is
                // running starts a second session flow.
                viewModelScope.launch {
                    login(event.context)
                }
            }

            is LoginEvent.ViewLicensesButtonPressed -> {
                analytics.trackViewLicensesTapped(
                    buttonText = event.buttonText,
                )
                events.trySend(ShowLicenses)
            }

            is LoginEvent.StartMyBusinessPressed -> {
                analytics.trackStartFormationLinkTapped(
                    linkText = event.buttonText,
                    style = event.style,
                    destination = event.destination,
                )
                events.trySend(
                    Route(LoginRoute.FormationWebViewTemplate.WithArgs(event.destination, event.buttonText)),
                )
            }

            LoginEvent.FunnelCompleted -> {
                events.trySend(Route(LoginRoute.SecondaryLogin))
            }

            is LoginEvent.FormationCompleteLoginButtonPressed -> {
                viewModelScope.launch {
                    login(event.context)
                }
            }

            is LoginEvent.FunnelCanceled -> {
                analytics.trackCancelTapped(
                    buttonText = event.buttonText,
                    style = event.style,
                )
            }

            is LoginEvent.WebviewDoneButtonPressed -> {
                analytics.trackDoneButtonTapped(
                    buttonText = event.buttonText,
                    style = event.style,
                )
            }

            is LoginEvent.UpdateFormationUrlWithAttribution -> {
                updateUrl(event)
            }
        }
    }

    private fun updateUrl(event: LoginEvent.UpdateFormationUrlWithAttribution) {
        event.url.let {
            if (it.isBlank()) {
                // A blank URL is stored as the empty string, which makes hasFormationUrl() false.
                state.update { state -> state.copy(formationUrl = "") }
            } else {
                // Plain string concatenation, so event.url must already carry any separating
                // slash; for example, a base "B" and url "/f" give "B/f", which then becomes
                // "B/f?appsflyer_id=<id>".
                val builtUrl = environment.baseUri.toString() + event.url
                val formationUrl = runCatching {
                    val appsflyerId = installTracker.appsFlyerId(event.context)
                    Uri.parse(builtUrl)
                        .buildUpon()
                        .appendQueryParameter("appsflyer_id", appsflyerId)
                        .build()
                        .toString()
                }.getOrElse {
                    // If reading the id or building the URI throws, the error is recorded and the
                    // URL is kept without the appsflyer_id parameter.
                    errorReporting.recordException(it)
                    builtUrl
                }

                state.update { state -> state.copy(formationUrl = formationUrl) }
            }
        }
    }

    private suspend fun login(context: Context) {
        resourceFlow { sessionManager.start(context) }
            .collect {
                when (it) {
                    is Resource.Loading -> {
                        // NO-OP
                    }

                    is Resource.Success -> {
                        // Loading is switched on only after the session start succeeds and is
                        // switched off only on an error; Loading emissions leave the flag
                        // unchanged.
                        setLoading(true)
                        analytics.trackScreenView()
                    }

                    is Resource.Error -> {
                        setLoading(false)
                        // Non-reportable errors clear the spinner without showing a banner; send
                        // suspends here, unlike the trySend calls elsewhere.
                        if (ErrorClassifier.isReportable(it.cause)) {
                            events.send(ShowErrorBanner(it.cause))
                        }
                    }
                }
            }
    }

    private fun setLoading(isLoading: Boolean) = state.update {
        it.copy(isLoading = isLoading)
    }

    private suspend fun watchFeatureFlags() {
        // collectLatest drops the work for an older flag value once a newer one arrives, so only
        // the latest string is forwarded.
        featureFlagService.observeString(Feature.RELEASE_NATIVE_LLC_FORMATIONS).collectLatest {
            events.trySend(FormationUrlReceived(it))
        }
    }
}
