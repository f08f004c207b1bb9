package com.ixbevia.core.resource

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.timeout
import kotlin.time.Duration.Companion.milliseconds

/**
 * Ends the flow with an Error when it has not completed within [timeoutMillis].
 */
@OptIn(FlowPreview::class)
fun <T> Flow<Resource<T>>.withTimeouts(timeoutMillis: Long = 30_000L): Flow<Resource<T>> =
    timeout(timeoutMillis.milliseconds).catchErrorsAsResource()
