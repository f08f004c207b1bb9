/*
 * Emits the verdict read from the repository as one flow value, and emits a null verdict as well.
 */
package com.ixbevia.data.integrity.impl.interceptors

import kotlinx.coroutines.flow.FlowCollector
import repository.AppIntegrityVerdictRepository
import verdict.AppIntegrityVerdict

internal suspend fun FlowCollector<AppIntegrityVerdict?>.emitVerdict(
    repository: AppIntegrityVerdictRepository
) {
    val verdictFromCache: AppIntegrityVerdict? = repository.getVerdict()
    emit(verdictFromCache)
}
