/*
 * Builds Coil cache keys for files from the path, optionally suffixed with lastModified, so an
 * edited file gets a new key, for example "/a/b.png:1700".
 */
package cache.keys

import coil.request.Options
import java.io.File

class FileCacheKeyer(private val includeLastModified: Boolean) : CacheKeyer<File> {

    override fun key(data: File, options: Options): String {
        return if (includeLastModified) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }
}
