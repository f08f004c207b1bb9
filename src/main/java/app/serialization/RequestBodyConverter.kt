/*
 * A Retrofit request converter that encodes each value with the stored strategy and returns a body
 * with the stored content type.
 */
package app.serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

class RequestBodyConverter<T>(
    private val contentType: MediaType, private val saver: SerializationStrategy<T>,
    private val serializer: SerializationFormat
) : Converter<T, RequestBody> {
    override fun convert(value: T) = serializer.serialize(contentType, saver, value)
}
