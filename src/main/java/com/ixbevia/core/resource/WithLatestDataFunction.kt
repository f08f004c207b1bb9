/*
 * Fills missing data in Error and Loading resources from the resource before them, using
 * runningReduce over the flow.
 */
package com.ixbevia.core.resource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.runningReduce

internal class WithLatestDataFunction {

    /**
     * Previous is the reduced output, so data carries across gaps: Success(1), Loading(), Error(e)
     * emit Success(1), Loading(1), Error(1, e); the first item passes unchanged.
     */
    suspend operator fun invoke(
        previousResource: Resource<Any?>,
        currentResource: Resource<Any?>,
    ): Resource<Any?> = when (currentResource) {
        is Resource.Error -> Resource.Error(
            data = currentResource.data ?: previousResource.data,
            cause = currentResource.cause,
        )

        is Resource.Loading -> Resource.Loading(
            data = currentResource.data ?: previousResource.data
        )

        is Resource.Success -> currentResource
    }
}

/**
 * Error and Loading without data keep the data of the resource before them.
 */
internal fun Flow<Resource<Any?>>.withLatestData(): Flow<Resource<Any?>> =
    WithLatestDataFunction().let { function -> runningReduce { latest, value -> function(latest, value) } }
