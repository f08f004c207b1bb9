/*
 * Adapts a kotlinx SerialFormat to OkHttp bodies. serialize turns a value into a RequestBody,
 * deserialize decodes a ResponseBody, and serializerFor finds a serializer for a reflected Type.
 * The converters call these methods with strategies they were constructed with.
 */
package app.serialization

import java.lang.reflect.Type
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

sealed class SerializationFormat {
    @OptIn(ExperimentalSerializationApi::class)
    protected abstract val format: SerialFormat
    abstract fun <T> serialize(
        contentType: MediaType,
        saver: SerializationStrategy<T>, value: T
    ): RequestBody

    abstract fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T

    /**
     * The lookup uses the format's serializersModule, so contextual serializers registered there
     * are found. A type with no serializer makes the library throw.
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun serializerFor(type: Type): KSerializer<Any> = serializer(format.serializersModule, type)
    /**
     * This string-based variant encodes values to text with encodeToString and decodes the whole
     * body read as a String.
     */
    class FormatSerialization(override val format: StringFormat) : SerializationFormat() {
        @OptIn(ExperimentalSerializationApi::class)
        override fun <T> serialize(contentType: MediaType, saver: SerializationStrategy<T>, value: T) =
            RequestBody.create(contentType, format.encodeToString(saver, value))

        // body.string() reads the entire response into memory and consumes it, so the same body
        // cannot be read a second time.
        @OptIn(ExperimentalSerializationApi::class)
        override fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody) =
            format.decodeFromString(loader, body.string())
    }
}
