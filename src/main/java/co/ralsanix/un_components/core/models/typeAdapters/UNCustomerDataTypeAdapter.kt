/*
 * Resolves a JSON object to an individual or business UNCustomer: the type field picks the
 * UNCustomerType, and the object is then read again as that subclass. Serialization passes the
 * value to the context unchanged.
 */
package co.ralsanix.un_components.core.models.typeAdapters

import co.ralsanix.un_components.common.models.common.UNCustomer
import co.ralsanix.un_components.common.models.common.UNCustomerType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UNCustomerDataTypeAdapter : JsonSerializer<UNCustomer>, JsonDeserializer<UNCustomer> {
    companion object {
        private const val TYPE = "type"
    }
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): UNCustomer {

        val jsonObject = json.asJsonObject

        // If type is missing or comes back null from Gson, parsing stops with
        // IllegalArgumentException.
        val type = context.deserialize<UNCustomerType>(
            jsonObject.get(TYPE),
            UNCustomerType::class.java
        ) ?: throw IllegalArgumentException("Unknown type")

        // The two branches cover every UNCustomerType constant; without else, a third constant
        // would not compile.
        return when(type) {
            UNCustomerType.IndividualCustomer -> context.deserialize(jsonObject, UNCustomer.UNIndividualCustomer::class.java)
            UNCustomerType.BusinessCustomer -> context.deserialize(jsonObject, UNCustomer.UNBusinessCustomer::class.java)
        }
    }

    override fun serialize(
        src: UNCustomer,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return context.serialize(src)
    }
}
