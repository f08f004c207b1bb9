/*
 * A Retrofit response converter that passes each ResponseBody to the format's deserialize along
 * with the stored strategy.
 */
package app.serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

class SerializedResponseConverter<T : Any>(
    private val loader: DeserializationStrategy<T>, private val serializer: SerializationFormat
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T = serializer.deserialize(loader, value)
}
