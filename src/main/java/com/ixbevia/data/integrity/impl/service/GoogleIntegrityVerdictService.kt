/*
 * Exchanges a nonce for a Play Integrity token, running the request inside requireGoogleServices
 * with the given availability checker. Any failure from the request is converted with toZBError,
 * recorded through errorReporting, then rethrown, so callers and reporting see the same error.
 */
package com.ixbevia.data.integrity.impl.service

import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.ixbevia.core.errors.reporting.ErrorReporting
import kotlinx.coroutines.tasks.await
import s7.GoogleServicesAvailability
import s7.requireGoogleServices
import service.VerdictService
import t7.toZBError

class GoogleIntegrityVerdictService(
  private val errorReporting: ErrorReporting,
  private val googleServicesAvailability: GoogleServicesAvailability,
  private val integrityManager: IntegrityManager
) : VerdictService {

  override suspend fun getIntegrityVerdict(nonce: String) =
      requireGoogleServices(googleServicesAvailability) {
        val response = try {
          integrityManager.requestIntegrityToken(
              IntegrityTokenRequest.builder()
                  .setNonce(nonce)
                  .build()
          ).await()
        } catch (throwable: Throwable) {
          // The converted error is both recorded and thrown, keeping the reported exception
          // identical to the one the caller receives.
          val toReport = throwable.toZBError()
          errorReporting.recordException(toReport)
          throw toReport
        }
        // The raw token string becomes the block's result and so the method's return value.
        response.token()
      }

}
