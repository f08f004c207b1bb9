/*
 * Maps a Uri to a local File when it has no scheme or the file scheme and an absolute path; other
 * URIs map to null.
 */
package app.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import java.io.File

class UriToFileMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: Options): File? {
        return if (data.isFileUri) {
            if (data.scheme == ContentResolver.SCHEME_FILE) {
                data.path?.let(::File)
            } else {
                File(data.toString())
            }
        } else {
            null
        }
    }

    // Whether this Uri should be loaded from a local file.
    private val Uri.isFileUri: Boolean get() {
        if (coil.util.l_2.q(this)) return false
        val scheme = scheme
        // A null scheme passes, so bare paths count as files too.
        if (scheme != null && scheme != ContentResolver.SCHEME_FILE) return false
        return path.orEmpty().startsWith('/') && coil.util.l_2.h(this) != null
    }
}
