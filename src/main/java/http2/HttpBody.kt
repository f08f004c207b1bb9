/*
 * Describes a request body that writes itself to an okio sink and reports its content type and
 * length.
 */
package http2

import java.io.IOException
import okio.BufferedSink

interface HttpBody {
    @Throws(IOException::class)
    fun writeTo(bufferedSink: BufferedSink)

    fun getContentType(): String

    fun getContentLength(): Long
}
