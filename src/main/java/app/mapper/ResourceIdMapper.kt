/*
 * Turns an integer resource id into an android.resource URI for the context's own package, or null
 * when the id names no resource.
 */
package app.mapper

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(data: Int, options: Options): Uri? {
        return data.resourceToUri(options)
    }

    private fun Int.resourceToUri(options: Options): Uri? {
        if (!resourceExists(options.context)) return null
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${options.context.packageName}/$this")
    }

    /**
     * A missing id throws NotFoundException instead of returning null, so the catch is what yields
     * false.
     */
    private fun Int.resourceExists(context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
