/*
 * Element types come from the requested parameterized type, and Gson's context converts each
 * element.
 */
package co.ralsanix.un_components.core.utils.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

// Reads the "data" member as a list, whether it holds a single item or an array of items.
@Suppress("unused")
class UNItemOrArrayDataDeserializer<T> : JsonDeserializer<List<T>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<T> {
        val jsonObject = json?.asJsonObject ?: return emptyList()

        val dataElement = jsonObject["data"] ?: return emptyList()

        // For a List<Foo> target, this resolves to Foo.
        val elementType = (typeOfT as ParameterizedType).actualTypeArguments[0]

        // Elements that deserialize to null are dropped, so a three-item array with one null gives
        // two items.
        return if (dataElement.isJsonArray) {
            dataElement.asJsonArray
                .mapNotNull { context?.deserialize(it, elementType) }
        } else {
            listOfNotNull(context?.deserialize(dataElement, elementType))
        }
    }
}
