package com.ixbevia.core.resource

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration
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
 * Lets multiple calls of [load] or [loadResource] with the same cache key share a single underlying load.
 *
 * * While a load for a key is active, further calls with that key do NOT start another load; all subscribers
 * receive the resources emitted by the running load.
 * * If a key already has a [Resource.Success] or [Resource.Error] within its TTL and no load is running, the
 * underlying load is NOT repeated and subscribers receive that cached value.
 * * If the cached value for a key is a [Resource.Error], or its TTL has passed, the next call starts a new load.
 *
 * Once this object is closed via [close] it can't be used anymore; closing also calls [invalidate].
 *
 * @param scope The scope in which the loads are launched; defaults to the process lifecycle scope.
 */
class SharedResourceFlow<T>(
    /**
     * Time to live in milliseconds used by [loadResource] when no ttl is given, measured from the
     * [OffsetDateTimeResource.timestamp] of the cached resource.
     */
    private val defaultTtl: Long = DEFAULT_TTL,
    private val scope: CoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
) {

    companion object {
        /**
         * 3,600,000 ms.
         */
        private val DEFAULT_TTL: Long = 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds
    }

    /**
     * Calls without a key share one entry per instance.
     */
    private val instanceId = UUID.randomUUID().toString()
    private val cache = mutableMapOf<String, MutableStateFlow<SharedResourceFlow.OffsetDateTimeResource<T>>>()
    private val loadJobs = mutableMapOf<String, Job>()

    private val isClosed = MutableStateFlow(false)

    fun close() {
        synchronized(this) {
            // Set before invalidate so that any reset value invalidate emits reaches takeWhile
            // with the flag already true, which ends open collectors.
            isClosed.value = true
            invalidate()
        }
    }

    fun invalidate() {
        synchronized(this) {
            loadJobs.values.forEach { job ->
                job.cancel()
            }
            // A null timestamp hides the entry from subscribers and makes the next loadResource
            // call start a load, since cancelled jobs are no longer active.
            cache.forEach { (_, cacheEntry) ->
                cacheEntry.update { cacheEntry ->
                    OffsetDateTimeResource(
                        resource = Resource.Loading(),
                        timestamp = null
                    )
                }
            }
        }
    }

    /**
     * Shares one load of [resourceFlow] between callers using the same [cacheKey] while it is running.
     * Results are not kept once the load is no longer active (TTL of 0).
     *
     * @param cacheKey While a load for this key is active, flows passed in with the same key are not loaded;
     * callers receive the resources of the running load.
     */
    fun load(resourceFlow: Flow<Resource<T>>, cacheKey: String = instanceId): Flow<Resource<T>> {
        return loadResource(resourceFlow, cacheKey) {
            0 // Expire right away, so a new load starts once the previous one has finished
        }
    }

    /**
     * Returns the shared resources for [cacheKey], starting a load of [resourceFlow] if no load is active
     * and there is no cached value, the cached value is a [Resource.Error], or its TTL has passed.
     *
     * @param ttl Time to live in milliseconds of a cached resource, measured from its
     * [OffsetDateTimeResource.timestamp].
     */
    fun loadResource(
        resourceFlow: Flow<Resource<T>>,
        cacheKey: String = instanceId,
        ttl: (Resource<T>) -> Long = { defaultTtl }
    ): Flow<Resource<T>> {
        return synchronized(this) {
            // A new entry starts with a null timestamp, so the check below always starts a load
            // for it when no job is running. It is put in the map only when a load starts.
            val cacheEntry = cache.getOrElse(cacheKey) {
                MutableStateFlow(
                    OffsetDateTimeResource(
                        resource = Resource.Loading(),
                        timestamp = null
                    )
                )
            }
            val currentTimestamp = cacheEntry.value.timestamp
            val ttlInMillis = ttl(cacheEntry.value.resource)
            val expirationTime = currentTimestamp?.plus(ttlInMillis, ChronoUnit.MILLIS)
            // A null timestamp yields false here. The timestamp check above handles that case.
            val isPastTTL = expirationTime?.isBefore(OffsetDateTime.now()) == true
            val isError = cacheEntry.value.resource is Resource.Error
            val job = loadJobs[cacheKey]
            // Start a load only when none is running and the entry has never emitted since its
            // last reset, has expired, or holds an Error. Otherwise callers join the running load
            // or get the cached value.
            if ((job == null || !job.isActive)
                && (currentTimestamp == null || isPastTTL || isError)
            ) {
                // Mark as loading, keeping the previous data, until the new load emits
                cacheEntry.update { preservedCache ->
                    OffsetDateTimeResource(
                        resource = Resource.Loading(data = cacheEntry.value.resource.data),
                        timestamp = null
                    )
                }
                cache[cacheKey] = cacheEntry
                // Stored so that later calls can see whether this load is still active.
                loadJobs[cacheKey] = internalLoad(
                    cacheKey = cacheKey,
                    resourceFlow = resourceFlow
                )
            }
            // Collectors of a cached entry get its current value at once, because a StateFlow
            // replays its latest value.
            cacheEntry
                // Stop once this object is closed
                .takeWhile { !isClosed.value }
                // The timestamp stays null until the load has emitted, so skip until then
                .filter { it.timestamp != null }
                .map { it.resource }
        }
    }

    private fun internalLoad(cacheKey: String, resourceFlow: Flow<Resource<T>>): Job {
        val cacheEntry = synchronized(this) { cache[cacheKey] }
        return scope.launch {
            // Data of the previous load, used when a new Loading or Error comes without data
            val oldSuccess = cacheEntry?.value?.resource?.data
            resourceFlow
                .map { newResource ->
                    when (newResource) {
                        is Resource.Loading -> {
                            Resource.Loading(data = newResource.data ?: oldSuccess)
                        }
                        is Resource.Error -> {
                            Resource.Error(data = newResource.data ?: oldSuccess, cause = newResource.cause)
                        }
                        is Resource.Success -> {
                            Resource.Success(data = newResource.data)
                        }
                    }
                }
                .onEach { newResource ->
                    cacheEntry?.update { preservedCache ->
                        OffsetDateTimeResource(
                            resource = newResource,
                            timestamp = OffsetDateTime.now()
                        )
                    }
                }
                .toResult()
        }
    }

    /**
     * timestamp is null from a reset until the next emitted resource. It marks the entry as not
     * yet loaded.
     */
    private data class OffsetDateTimeResource<T>(
        val resource: Resource<T>,
        val timestamp: OffsetDateTime?
    )
}
