package com.ixbevia.core.resource.api

import com.ixbevia.core.resource.Resource
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A flow that manages and shares a resource loaded from one or more sources, with caching and refresh capabilities.
 * Use [SharedResourceFlow.loadResource] to start a new data source.
 */
class SharedResourceFlow<T>(
    private val defaultTtl: Long = DEFAULT_TTL,
    private val scope: CoroutineScope = ProcessLifecycleOwner.get().lifecycleScope,
) {

    private data class OffsetDateTimeResource<T>(
        val resource: Resource<T>,
        val timestamp: OffsetDateTime?,
    )

    companion object {
        val DEFAULT_TTL = 1.hours.inWholeMilliseconds
    }

    /**
     * Random per instance, so default-key caches are never shared between instances.
     */
    private val defaultKey: String = UUID.randomUUID().toString()
    private val resourceStates = mutableMapOf<String, MutableStateFlow<OffsetDateTimeResource<T>>>()
    private val loadJobs = mutableMapOf<String, Job>()

    /** A flag indicating if the flow has been closed */
    private val closed = MutableStateFlow(false)

    /**
     * Contract to call when this resource object is no longer needed. That way we can release resources as soon
     * as possible.
     */
    fun close() {
        synchronized(this) {
            // Set before invalidateAll() so the emission it causes meets a closed flag and ends
            // every collector.
            closed.value = true
            invalidateAll()
        }
    }

    fun observeResource(
        resourceFlow: Flow<Resource<T>>,
        cacheKey: String = defaultKey,
    ): Flow<Resource<T>> {
        return loadResource(resourceFlow, cacheKey) {
            // A zero TTL expires a loaded value as soon as the clock moves past its timestamp, so
            // each call reloads unless a load is still active.
            0
        }
    }

    fun invalidateAll() {
        synchronized(this) {
            // Cancelled jobs stay in the map but are no longer active, so the next loadResource
            // starts a new load.
            loadJobs.forEach { (_, job) ->
                job.cancel()
            }
            resourceStates.forEach { (_, resourceState) ->
                resourceState.update {
                    OffsetDateTimeResource(resource = Resource.Loading(), timestamp = null)
                }
            }
        }
    }

    /**
     * Provides this resource from [resourceFlow], cached under [cacheKey]. The flow is only loaded again when no
     * load is active and the cached resource is missing, expired according to [ttl], or an error.
     */
    fun loadResource(
        resourceFlow: Flow<Resource<T>>,
        cacheKey: String = defaultKey,
        ttl: (Resource<T>) -> Long = { defaultTtl },
    ): Flow<Resource<T>> =
        synchronized(this) {
            val resourceState =
                resourceStates[cacheKey] ?: MutableStateFlow(
                    OffsetDateTimeResource(Resource.Loading(), null),
                )
            val timestamp = resourceState.value.timestamp
            // The TTL is chosen from the cached resource, so it can differ by state.
            val ttl = ttl(resourceState.value.resource)
            val offsetDateTime = timestamp?.plus(ttl, ChronoUnit.MILLIS)
            // Example: loaded at 10:00 with the default TTL of 3,600,000 ms, it expires after
            // 11:00.
            val expired = offsetDateTime?.isBefore(OffsetDateTime.now()) ?: false
            // For now we assume that error resource shouldn't be cached.
            val isError = resourceState.value.resource is Resource.Error
            val existingLoadJob = loadJobs[cacheKey]

            if ((existingLoadJob == null || !existingLoadJob.isActive) &&
                // If no value has been loaded yet, or if the loaded resource has expired
                (timestamp == null || expired || isError)
            ) {
                // Mark the resource as loading, keeping its previous data
                resourceState.update {
                    // The null timestamp keeps this placeholder from collectors, and the kept data
                    // becomes the fallback for the new load.
                    OffsetDateTimeResource(
                        resource = Resource.Loading(resourceState.value.resource.data),
                        timestamp = null,
                    )
                }
                // Launch the resource load
                resourceStates[cacheKey] = resourceState
                // internalLoad finds the state by key, so the state must be registered under that
                // key first.
                val job =
                    internalLoad(
                        cacheKey,
                        resourceFlow,
                    )
                loadJobs[cacheKey] = job
            }

            resourceState
                .takeWhile {
                    // Checked on each emission, so the first update after close() ends collection.
                    !closed.value
                }
                .filter {
                    // A null timestamp marks a placeholder that no source has filled yet, so
                    // collectors only see values written by a running load.
                    it.timestamp != null
                }
                .map {
                    it.resource
                }
        }

    private fun internalLoad(
        id: String,
        flow: Flow<Resource<T>>,
    ): Job {
        // Read once under the lock; an entry is never replaced, so the load keeps writing to it.
        val resourceState = synchronized(this) { resourceStates[id] }
        return scope.launch {
            val previousResource = resourceState?.value?.resource?.data
            val transformedFlow =
                flow.map { resource ->
                    when (resource) {
                        is Resource.Loading -> {
                            // Keeps the last known data when the source emits none.
                            Resource.Loading(resource.data ?: previousResource)
                        }
                        is Resource.Error -> {
                            Resource.Error(
                                resource.data ?: previousResource,
                                resource.cause,
                            )
                        }
                        is Resource.Success -> {
                            Resource.Success(resource.data)
                        }
                    }
                }.onEach { resource ->
                    resourceState?.update {
                        OffsetDateTimeResource(
                            resource = resource,
                            timestamp = OffsetDateTime.now(),
                        )
                    }
                }
            transformedFlow.toResult()
        }
    }
}
