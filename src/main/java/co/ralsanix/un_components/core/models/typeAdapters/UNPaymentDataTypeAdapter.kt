/*
 * Turns a JSON payment into an ACH, book or wire UNPayment by reading the type field as
 * UNPaymentType and deserializing the same object as the matching subclass; serialization just
 * hands the value to the context.
 */
package co.ralsanix.un_components.core.models.typeAdapters

import co.ralsanix.un_components.common.models.common.UNPayment
import co.ralsanix.un_components.common.models.common.UNPaymentType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UNPaymentDataTypeAdapter : JsonSerializer<UNPayment>, JsonDeserializer<UNPayment> {
    companion object {
        private const val TYPE = "type"
    }
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): UNPayment {

        val jsonObject = json.asJsonObject

        // Input that is not a JSON object fails at asJsonObject; an absent or null-mapped type
        // throws IllegalArgumentException.
        val type = context.deserialize<UNPaymentType>(
            jsonObject.get(TYPE),
            UNPaymentType::class.java
        ) ?: throw IllegalArgumentException("Unknown type")

        // The when is exhaustive without else, so each UNPaymentType constant must keep a branch.
        return when(type) {
            UNPaymentType.AchPayment -> context.deserialize(jsonObject, UNPayment.UNACHPayment::class.java)
            UNPaymentType.BookPayment -> context.deserialize(jsonObject, UNPayment.UNBookPayment::class.java)
            UNPaymentType.WirePayment -> context.deserialize(jsonObject, UNPayment.UNWirePayment::class.java)
        }
    }

    override fun serialize(
        src: UNPayment,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return context.serialize(src)
    }
}
