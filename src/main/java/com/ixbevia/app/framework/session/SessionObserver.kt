package com.ixbevia.app.framework.session

import android.webkit.CookieManager
import android.webkit.WebStorage
import account.cache.AccountCache
import app.analytics3.SessionEvents
import app.auth.analytics.AuthAnalytics
import app.businessentity.BusinessEntityRepository
import app.graphql.operations.AccountInfoQuery
import app.lifecycle2.LifecycleCallbacks
import cookies.PersistentCookieJar
import calsanex.CalsaNexRepository
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.apolloStore
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.resource.Resource
import com.ixbevia.data.featureflag.FeatureFlagService
import entitlement.EntitlementRepository
import universallinks.UniversalLinkRepository
import session.UserSession
import session.UserSessionRepository
import repository.DocumentCenterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import session.SessionController
import session.SessionStatusHooks
import notifications.AppNotificationManager
import support.UserSupport

/**
 * Ties user identification and session-scoped setup to the session controller's hooks: onStart
 * starts a long-running collection that identifies the user and registers entitlements, onResume
 * cancels it and wipes cached user data, and onStop cancels notifications and device registration.
 */
class SessionObserver(
  private val apolloClient: ApolloClient,
  private val appNotificationManager: AppNotificationManager,
  private val businessEntityRepo: BusinessEntityRepository,
  private val cookieJar: PersistentCookieJar,
  private val deviceRegistrationRepository: LifecycleCallbacks,
  private val documentCenterRepository: DocumentCenterRepository,
  private val entitlementRepository: EntitlementRepository,
  private val errorReporting: ErrorReporting,
  private val featureFlagService: FeatureFlagService,
  private val loginAnalytics: AuthAnalytics,
  private val calsaNexRepository: CalsaNexRepository,
  private val scope: CoroutineScope,
  private val sessionManager: SessionController,
  private val systemAnalytics: SessionEvents,
  private val universalLinksRepository: UniversalLinkRepository,
  private val userRepository: AccountCache,
  private val userSessionRepository: UserSessionRepository,
  private val userSupport: UserSupport,
) : SessionStatusHooks {

  private val TAG = "SessionObserver"

  /**
   * Handle to the collection launched by onStart; both onStart and onResume cancel it, so only the
   * most recent collection keeps running.
   */
  private var loginJob: Job? = null

  override suspend fun onStart() {
    // Cancelling before relaunching keeps two collectors from identifying the user and registering
    // feature flags side by side.
    loginJob?.cancel()

    loginJob = scope.launch {
      // Identify the user once their data has loaded, then follow their session
      userRepository.observeSubscription().transformLatest { result ->
        val next = when (result) {
          is Resource.Loading -> flowOf(Resource.Loading<UserSession>())
          is Resource.Error -> {
            // An error can still carry previously loaded account data, so identification goes
            // ahead whenever data is present.
            val data = result.data
            if (data == null) {
              // With no data, the error is passed downstream so the collector can record its
              // cause.
              flowOf(Resource.Error<UserSession>(cause = result.cause))
            } else {
              onUserLoaded(data)
              userSessionRepository.watchUserSessionData()
            }
          }
          is Resource.Success -> {
            onUserLoaded(result.data)
            userSessionRepository.watchUserSessionData()
          }
        }
        // Because of transformLatest, a new account result cancels the session flow started for
        // the previous one, so only the latest account's session is followed.
        emitAll(next)
      }.collect { result ->
        val session = result.data
        // Loading results and errors with data reach here with a null session and are ignored, so
        // only errors without any data get reported.
        if (session != null) {
          systemAnalytics.setBusinessEntityUuid(session.businessEntityUuid)
          val entitlements = session.entitlements
          // Feature flags and entitlement analytics are updated only once the session carries
          // entitlements; until then only the business entity UUID is set.
          if (entitlements != null) {
            featureFlagService.registerBusinessEntity(
              session.businessEntity.uuid,
              session.businessEntity.domesticJurisdiction ?: "",
              session.businessEntity.createdAt,
              entitlements.values(),
              session.businessEntity.type
            )
            systemAnalytics.setEntitlements(entitlements.getNames())
          }
        } else if (result is Resource.Error) {
          // The breadcrumb is recorded first so it accompanies the exception report.
          errorReporting.recordBreadcrumb("User identification error", ErrorReporting.BreadcrumbCategory.AUTH)
          errorReporting.recordException(result.cause)
        }
      }
    }
  }

  /**
   * Runs again on every account result that carries data, so each identify call below can happen
   * many times in one session.
   */
  private suspend fun onUserLoaded(data: AccountInfoQuery.Data) {
    val user = data.user.zenUser
    val account = data.account.zenAccount
    val userUuid = user.uuid
    val accountUuid = account.uuid

    errorReporting.setUserUuid(userUuid)
    loginAnalytics.identifyUser(userUuid)
    systemAnalytics.setAccountUuid(accountUuid)
    userSupport.identify(user.identityHash, userUuid, user.email)
    featureFlagService.identify(userUuid, accountUuid)

    // Prefetching and device registration come after identification, so their failures cannot stop
    // the user from being identified.
    preFetchUserData()

    // Any failure from onAppStart is swallowed here rather than cancelling the collection in
    // onStart.
    runCatching {
      deviceRegistrationRepository.onAppStart()
    }
  }

  private suspend fun preFetchUserData() {
    // The resolver rules are fetched only to warm the repository; the result and any failure are
    // discarded.
    runCatching { universalLinksRepository.getResolverRules() }
  }

  override suspend fun onResume() {
    // Cancelling first stops the collector from re-identifying the user while the caches below are
    // being cleared.
    loginJob?.cancel()

    cookieJar.clear()
    // Both the app's cookie jar and the WebView's cookies and storage are cleared, so neither HTTP
    // client keeps the old session; passing null means no completion callback is wanted.
    CookieManager.getInstance().removeAllCookies(null)
    WebStorage.getInstance().deleteAllData() // Clear WebView stored data

    businessEntityRepo.clear()
    documentCenterRepository.clear()
    entitlementRepository.clear()
    universalLinksRepository.clear()
    userRepository.clear()
    calsaNexRepository.clear()

    errorReporting.clear()
    userSupport.clear()
    loginAnalytics.flushEvents()
    systemAnalytics.clear()
    // Clears the Apollo normalized cache so queries made after this point do not return the
    // previous user's data.
    apolloClient.apolloStore.clearAll()
    featureFlagService.unidentify()
  }

  override suspend fun onStop() {
    // Notifications are cancelled before device unregistration, so they are removed even if
    // onAppStop fails.
    appNotificationManager.cancelAllNotifications()
    // A failed unregistration is ignored so it does not propagate out of onStop.
    runCatching { deviceRegistrationRepository.onAppStop() }
  }

  /**
   * Registers the observer into the session.
   *
   * Adds the observer to the session's hooks, allowing it to receive session events.
   */
  fun registerObserver() {
    sessionManager.addHooks(this)
  }

  companion object
}
