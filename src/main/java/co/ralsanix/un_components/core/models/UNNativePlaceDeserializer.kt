/*
 * Maps a JSON string to a UNNativePlace by matching constant values case-insensitively.
 */
package co.ralsanix.un_components.core.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Custom Gson deserializer for UNNativePlace enum.
 */
class UNNativePlaceDeserializer : JsonDeserializer<UNNativePlace> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): UNNativePlace {
        // Lowercasing both sides lets "OVERFULLSCREEN" match OverFullScreen's "overFullScreen".
        val value = json?.asString?.lowercase()
        // No match, including a null element, throws JsonParseException instead of returning null.
        return UNNativePlace.entries.find { it.value.lowercase() == value }
            ?: throw JsonParseException("Unknown nativePlace: $value")
    }
}
