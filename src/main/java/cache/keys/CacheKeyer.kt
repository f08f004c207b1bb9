package cache.keys

import coil.request.Options

/**
 * A mapper that allows [T] to be used as a cache key by converting it into a string.
 */
interface CacheKeyer<T : Any> {

    /**
     * Convert [data] into a cache key.
     */
    fun key(data: T, options: Options): String?
}
