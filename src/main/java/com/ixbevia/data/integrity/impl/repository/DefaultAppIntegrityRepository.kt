/*
 * Fetches an app integrity verdict through a chain of device token, nonce and verdict calls, and
 * shares it through a SharedResourceFlow whose cache lifetime follows the verdict's expiry.
 * getIntegrityVerdict passes the retrying flow from getIntegrityVerdictInternal to loadResource
 * with a lifetime function, then unwraps the result or throws. clear swaps in a fresh shared flow
 * so that later calls start over.
 */
package com.ixbevia.data.integrity.impl.repository

import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.ZBError
import com.ixbevia.core.errors.zb.thirdParty.googleServices.GoogleServicesError
import com.ixbevia.core.network.utils.calculateBackoffDelay
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.api.SharedResourceFlow
import com.ixbevia.core.resource.api.toResourceFlow
import com.ixbevia.core.resource.api.toResult
import app.text.TextSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import model.AppIntegrityVerdict
import repository.AppIntegrityVerdictRepository
import service.NonceService
import service.VerdictService
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Repository that fetches the app integrity verdict and caches it until it expires.
 */
class DefaultAppIntegrityRepository(
    private val deviceTokenService: TextSource,
    private val errorReporting: ErrorReporting,
    private val nonceService: NonceService,
    private val verdictService: VerdictService
) : AppIntegrityVerdictRepository {

    /**
     * A var so that clear can replace it; callers always go through this current instance.
     */
    private var verdictFlow = SharedResourceFlow<AppIntegrityVerdict>()

    /**
     * The lambda maps each Resource to a cache lifetime in milliseconds, and getOrThrow rethrows
     * the failure once retries run out.
     */
    override suspend fun getIntegrityVerdict(): AppIntegrityVerdict =
        verdictFlow.loadResource(getIntegrityVerdictInternal()) {
            it.toCacheDurationMillis()
        }.toResult().getOrThrow()

    /**
     * The old flow is closed before being replaced, so it is not left open alongside the new one.
     */
    override fun clear() {
        verdictFlow.close()
        verdictFlow = SharedResourceFlow()
    }

    /**
     * Performs the actual integrity verdict with retry logic
     */
    private fun getIntegrityVerdictInternal(): Flow<Resource<AppIntegrityVerdict>> =
        flow {
            val deviceToken = deviceTokenService.fetchTitle()

            // The nonce is tied to the device token, and its expiration later becomes the
            // verdict's expiresAt.
            val verdictWrapper = nonceService.getAppIntegrityNonce(deviceToken)

            val verdict = verdictService.getIntegrityVerdict(verdictWrapper.token)

            // The expiry is normalized to UTC before it is stored.
            val verdictResult = AppIntegrityVerdict(
                verdict,
                verdictWrapper.expiration.toInstant().atOffset(ZoneOffset.UTC)
            )

            emit(verdictResult)
        }.retryWhen { cause, attempt ->
           if (attempt > 2) {
               // attempt counts from 0, so attempts 0 to 2 may retry, giving at most four runs of
               // the upstream flow.
               false
           } else {
               val zbError = cause as? ZBError

               // Non-ZBError causes and non-retryable errors end the flow at once and go
               // downstream as a failure.
               if (zbError != null && zbError.isRetryable) {
                   // Network and rate-limit errors back off from a 500 ms base, while other
                   // retryable errors use a 200 ms base; both pass 5 s as the last argument.
                   val delay = when (zbError) {
                       is GoogleServicesError.NetworkError,
                       is GoogleServicesError.TooManyRequestsError
                           -> calculateBackoffDelay(
                           attempt.toInt(),
                           500.milliseconds.inWholeMilliseconds,
                           5.seconds.inWholeMilliseconds
                       )
                       else -> calculateBackoffDelay(
                           attempt.toInt(),
                           200.milliseconds.inWholeMilliseconds,
                           5.seconds.inWholeMilliseconds
                       )
                   }

                   errorReporting.recordBreadcrumb(
                       "Retrying",
                       category = ErrorReporting.BreadcrumbCategory.INTEGRITY,
                       data = mapOf(
                           "attempt" to attempt,
                           "delay" to delay,
                           "error" to zbError.message
                       )
                   )

                   // Suspends before re-collecting, which restarts the whole chain from the device
                   // token.
                   delay(delay)

                   true
               } else {
                   false
               }
           }
        }.onStart{
            errorReporting.recordBreadcrumb(
                "Fetching new integrity verdict",
                category = ErrorReporting.BreadcrumbCategory.INTEGRITY
            )
        }.onCompletion {
            errorReporting.recordBreadcrumb(
                "Integrity verdict completed",
                category = ErrorReporting.BreadcrumbCategory.INTEGRITY
            )
        }.toResourceFlow()

    /**
     * An error gets 0 ms, so it is kept for no time; a success expiring 90 s from now gives (90) *
     * 1000 = 90000 ms.
     */
    private fun Resource<AppIntegrityVerdict>.toCacheDurationMillis(): Long {
        return when (this) {
            is Resource.Error -> 0L
            is Resource.Loading -> SharedResourceFlow.DEFAULT_TTL
            is Resource.Success -> {
                val now = OffsetDateTime.now().toEpochSecond()
                (data.expiresAt.toEpochSecond() - now) * 1000
            }
        }
    }

    companion object
}
