/*
 * Builds a Retrofit converter factory from a kotlinx string format plus the request media type.
 */
package app.serialization

import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import retrofit2.Converter

fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory {
    return SerializationConverterFactory(contentType, SerializationFormat.FormatSerialization(this))
}
