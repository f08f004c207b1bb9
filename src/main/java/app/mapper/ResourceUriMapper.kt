/*
 * Rewrites an android.resource URI that names a resource by type and name into one that names it
 * by numeric id in the authority's package; other URIs map to null.
 */
package app.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

class ResourceUriMapper : Mapper<Uri, Uri> {
    override fun map(data: Uri, options: Options): Uri? {
        if (!data.isAndroidResourceUri) return null
        val authority = data.authority.orEmpty()

        val resources = options.context.packageManager.getResourcesForApplication(authority)
        val resId = resources.getIdentifier(data.pathSegments[1], data.pathSegments[0], authority)

        // getIdentifier returns 0 when nothing matches, and check then throws
        // IllegalStateException.
        check(resId != 0) { "Invalid android.resource URI: $data" }

        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId")
    }

    private val Uri.isAndroidResourceUri: Boolean
        get() {
            return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !authority.isNullOrBlank() && pathSegments.size == 2
        }
}
