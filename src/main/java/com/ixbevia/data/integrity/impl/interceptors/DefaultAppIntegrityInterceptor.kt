/*
 * Sends an integrity verdict token with each Apollo GraphQL request when the APP_INTEGRITY feature
 * flag is on; with the flag off, the request passes through unchanged. The verdict fetch runs
 * inside a flow. A "Start" breadcrumb is recorded when collection begins. Failures are reported
 * and rethrown. On success, a "Completed" breadcrumb is recorded and a copy of the request
 * carrying the token goes down the chain.
 */
package com.ixbevia.data.integrity.impl.interceptors

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.thirdParty.googleServices.GoogleServicesError
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureFlagService
import integrity.AppIntegrityInterceptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import signals.AppIntegrityFailedSignaler
import repository.AppIntegrityVerdictRepository

class DefaultAppIntegrityInterceptor(
    private val appIntegrityFailedSignaler: AppIntegrityFailedSignaler,
    private val appIntegrityVerdictRepository: AppIntegrityVerdictRepository,
    private val errorReporting: ErrorReporting,
    private val featureFlagService: FeatureFlagService
) : AppIntegrityInterceptor {
    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> =
        if (!featureFlagService.isEnabled(Feature.APP_INTEGRITY)) {
            chain.proceed(request)
        } else {
            flow {
                emit(
                    appIntegrityVerdictRepository.getIntegrityVerdict()
                )
            }.onStart {
                errorReporting.recordBreadcrumb(
                    breadcrumb = "Start",
                    category = ErrorReporting.BreadcrumbCategory.INTEGRITY,
                    data = mapOf("operation" to request.operation.name())
                )
            }.catch {
                // Only a GoogleServicesError whose errorDialogProvider is non-null reaches the
                // signaler; every other throwable is only recorded.
                when (val innerSdkError = it as? GoogleServicesError) {
                    null -> Unit
                    else -> {
                        innerSdkError.errorDialogProvider?.let { _ ->
                            appIntegrityFailedSignaler.signal(
                                error = innerSdkError
                            )
                        } ?: Unit
                    }
                }

                errorReporting.recordException(
                    throwable = it
                )
                // Rethrowing ends the flow, so the request never reaches the chain and the
                // collector receives the failure.
                throw it
            }.flatMapLatest {
                // The original request stays untouched; the header goes on a builder copy of it.
                val newRequestBuilder = request.newBuilder()
                errorReporting.recordBreadcrumb(
                    breadcrumb = "Completed",
                    category = ErrorReporting.BreadcrumbCategory.INTEGRITY,
                    data = mapOf("operation" to request.operation.name())
                )
                // Attach the integrity verdict token to the outgoing request
                newRequestBuilder.addHttpHeader(
                    name = "x-app-integrity",
                    value = it.token
                )
                // The verdict flow emits once, so flatMapLatest proceeds down the chain exactly
                // once per collection.
                chain.proceed(newRequestBuilder.build())
            }
        }
}
