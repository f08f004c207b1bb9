/*
 * Keys URIs by their string form, and android.resource URIs also get a suffix derived from the
 * current configuration, so each configuration gets a separate cache entry.
 */
package cache.keys

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import coil.util.l_2

class UriCacheKeyer : CacheKeyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${l_2.k(options.context.resources.configuration)}"
        } else {
            data.toString()
        }
    }
}
