/*
 * Wraps an okio Sink so callers can read how many bytes passed through it. Timeout, flush and
 * close go straight to the wrapped sink.
 */
package http2

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout

/** Forwards everything to [sink] and counts the bytes written through it. */
internal class ByteCountingSink(private val sink: Sink) : Sink {
    /**
     * Only this class can change the count. It grows by each write's byteCount and is never reset.
     */
    var totalBytes = 0L
        private set

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        sink.write(source, byteCount)
        // Counted only after the delegate write returns, so a write that throws adds nothing.
        totalBytes += byteCount
    }

    @Throws(IOException::class)
    override fun flush() {
        sink.flush()
    }

    @Throws(IOException::class)
    override fun close() {
        sink.close()
    }
}
